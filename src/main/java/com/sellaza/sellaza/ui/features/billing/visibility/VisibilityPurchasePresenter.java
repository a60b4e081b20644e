/*
 * Presenter for the visibility screen; its setup and destroy hooks are empty, so it loads and
 * holds nothing.
 */
package com.sellaza.sellaza.ui.features.billing.visibility;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class VisibilityPurchasePresenter extends MeigicPresenter<VisibilityPurchaseView> {
    public VisibilityPurchasePresenter(VisibilityPurchaseView view) {
        super(view);
    }

    @Override
    public void setup() {

    }

    @Override
    public void destroy() {

    }
}
