/*
 * Callbacks LoginPresenter calls on the Login screen: loading state, validation and server errors,
 * the refresh-token alarm, and moving to the next screen.
 */
package com.sellaza.sellaza.ui.features.login.login;

import org.webpartners.meigic.views.MeigicView;

public interface LoginView extends MeigicView {
    void showLoading();

    void hideLoading();

    void showErrorEmptyFields();

    void showErrorInvalidEmail();

    void showErrorPasswordTooShort();

    void hideValidationError();

    void dashboard();

    void onboarding();

    void addRefreshTokenAlarm();

    void registerFb();

    void showLoginError();

    void showError(String message);

    void showError(int id);
}
