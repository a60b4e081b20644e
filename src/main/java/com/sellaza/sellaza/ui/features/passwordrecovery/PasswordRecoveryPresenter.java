/*
 * Compares the two entries and, only when they match, runs UpdatePasswordUseCase and maps its
 * outcome onto the view's login or error callbacks.
 */
package com.sellaza.sellaza.ui.features.passwordrecovery;

import com.sellaza.sellaza.domain.usecases.profile.UpdatePasswordUseCase;

import org.webpartners.meigic.presenters.MeigicPresenter;

/**
 * Updates the password only if both entries are equal.
 */

public class PasswordRecoveryPresenter extends MeigicPresenter<PasswordRecoveryView> {

    public PasswordRecoveryPresenter(PasswordRecoveryView view) {
        super(view);
    }

    public void updatePassword(String password, String confirmation) {
        // The comparison is case-sensitive, so "abc" and "ABC" show the mismatch error.
        if (!password.equals(confirmation)) {
            view.showNotEqualsError();
            return;
        }

        // Success leads to showLogin and any error leads to showError, so the view gets exactly
        // one callback per attempt.
        new UpdatePasswordUseCase(password, confirmation)
                .execute(result -> view.showLogin(),
                        error -> view.showError());
    }

    @Override
    public void setup() {

    }

    @Override
    public void destroy() {

    }
}
