/*
 * Contract between ChangePassword and its presenter: the getters supply the typed passwords, and
 * the show and hide methods report validation, outcome and progress.
 */
package com.sellaza.sellaza.ui.features.settings.account.password;

import org.webpartners.meigic.views.MeigicView;

import retrofit.RetrofitError;

public interface ChangePasswordView extends MeigicView {
    String getOldPassword();

    String getNewPassword1();

    String getNewPassword2();

    void showSameOldError();

    void showNoMatchError();

    void showSuccess();

    void showError(RetrofitError error);

    void showLoading();

    void hideLoading();

    ChangePasswordPresenter getPresenter();
}
