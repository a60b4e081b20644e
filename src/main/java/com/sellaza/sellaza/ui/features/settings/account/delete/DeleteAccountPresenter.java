/*
 * Presenter behind the delete-account screen, holding the user passed in at construction and
 * running profile use cases for the view. Each action shows loading first and hides it in both the
 * success and error callbacks. Only RetrofitError failures reach the view's error display; any
 * other throwable just hides the progress bar. A successful deletion clears local state before the
 * view navigates away.
 */
package com.sellaza.sellaza.ui.features.settings.account.delete;

import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.profile.DeleteProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.UpdateProfileUseCase;

import org.webpartners.meigic.presenters.MeigicPresenter;

import retrofit.RetrofitError;

public class DeleteAccountPresenter extends MeigicPresenter<DeleteAccountView> {

    private User user;

    public DeleteAccountPresenter(DeleteAccountView view, User tempUser) {
        super(view);
        this.user = tempUser;
    }

    @Override
    public void setup() {
        // NO-OP
    }

    @Override
    public void destroy() {
        // After destroy, muteProfile skips the volume assignment and passes null to
        // UpdateProfileUseCase.
        this.user = null;
    }

    public void muteProfile() {
        view.showLoading();

        if (user != null) {
            // The value is written onto the same User object that is then handed to the update use
            // case.
            user.volume = 103;
        }

        new UpdateProfileUseCase(user).execute(
                result -> view.hideLoading(),
                throwable -> {
                    view.hideLoading();
                    if (throwable instanceof RetrofitError) {
                        view.showError((RetrofitError) throwable);
                    }
                }
        );
    }

    public void deleteProfile(int pPasswordProvider) {
        view.showLoading();

        new DeleteProfileUseCase(pPasswordProvider).execute(
                result -> {
                    // The notification connection, stored preferences and caches are all cleared
                    // before openByeBye, so the next screen does not see the deleted account's
                    // local data.
                    NotificationCenter.get().disconnect();
                    SellazaApplication.getDataStoreMediator().deletePreferences();
                    SellazaApplication.getDataStoreMediator().deleteCaches();

                    view.hideLoading();
                    view.openByeBye();
                },
                throwable -> {
                    view.hideLoading();
                    if (throwable instanceof RetrofitError) {
                        view.showError((RetrofitError) throwable);
                    }
                }
        );
    }
}
