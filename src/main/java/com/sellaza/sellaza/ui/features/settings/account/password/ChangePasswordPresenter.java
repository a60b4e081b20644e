/*
 * Checks the passwords typed into the view and, if they pass, asks the data store mediator to
 * change the password, reporting through the view and a caller-supplied Callback.
 */
package com.sellaza.sellaza.ui.features.settings.account.password;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.utils.Callback;

import org.webpartners.meigic.presenters.MeigicPresenter;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChangePasswordPresenter extends MeigicPresenter<ChangePasswordView> {
    public ChangePasswordPresenter(ChangePasswordView changePasswordView) {
        super(changePasswordView);
    }

    /**
     * The same-old check runs first: old "abc" with new "abc" and "xyz" reports same-old, not a
     * mismatch. The comparisons are exact and case-sensitive. The callback fires only once a
     * request was sent, so a validation failure calls neither finish nor error.
     */
    public void validatePasswords(final Callback callback) {
        String oldPassword = view.getOldPassword();
        String newPassword1 = view.getNewPassword1();
        String newPassword2 = view.getNewPassword2();
        if (oldPassword.equals(newPassword1)) {
            view.showSameOldError();
        } else if (!newPassword1.equals(newPassword2)) {
            view.showNoMatchError();
        } else {
            view.showLoading();
            SellazaApplication.getDataStoreMediator().changePassword(oldPassword, newPassword1, new retrofit.Callback<Object>() {
                @Override
                public void success(Object o, Response response) {
                    view.showSuccess();
                    // Loading is hidden after the result message in both branches, before the
                    // caller's callback runs.
                    view.hideLoading();
                    callback.finish();
                }

                @Override
                public void failure(RetrofitError error) {
                    view.showError(error);
                    view.hideLoading();
                    callback.error();
                }
            });
        }
    }

    @Override
    public void setup() {
    }

    @Override
    public void destroy() {
    }
}
