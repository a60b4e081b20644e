/*
 * Callbacks the password recovery presenter uses to drive its screen.
 */
package com.sellaza.sellaza.ui.features.passwordrecovery;

import org.webpartners.meigic.views.MeigicView;

public interface PasswordRecoveryView extends MeigicView {

    void showLogin();

    void showError();

    void showNotEqualsError();
}
