/*
 * Presenter for the landing screen with no work of its own: setup and destroy are empty, leaving
 * all behavior to LandingActivity.
 */
package com.sellaza.sellaza.ui.features.landing;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class LandingPresenter extends MeigicPresenter<LandingView> {

    public LandingPresenter(LandingView view) {
        super(view);
    }

    @Override
    public void destroy() {
    }

    @Override
    public void setup() {
    }
}
