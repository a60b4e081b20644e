/*
 * Callbacks that a ConnectPresenter can call on the Connect screen.
 */
package com.sellaza.sellaza.ui.features.login.connect;

import org.webpartners.meigic.views.MeigicView;

public interface ConnectView extends MeigicView {
    void register();

    void dashboard();

    void showError(int resId);
}
