/*
 * Presenter for Connect with no state; setup and destroy do nothing, so all of the screen's
 * actions live in the fragment.
 */
package com.sellaza.sellaza.ui.features.login.connect;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class ConnectPresenter extends MeigicPresenter<ConnectView> {
    public ConnectPresenter(ConnectView view) {
        super(view);
    }

    @Override
    public void setup() {

    }

    @Override
    public void destroy() {

    }
}
