/*
 * Chooses where a shared image should go, by running three asynchronous steps started from setup:
 * refresh the token, preload type filters, then load the user's own profile. Each success moves to
 * the next step, and loading the profile leads to selectDestination. If any step fails, error
 * deletes the token through the data store mediator and still calls selectDestination, so each run
 * ends in one view start call.
 */
package com.sellaza.sellaza.ui.features.receivesharedimage;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.RefreshTokenUseCase;
import com.sellaza.sellaza.domain.usecases.type.TypeFilterUseCase;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class ReceiveSharedImagePresenter extends MeigicPresenter<ReceiveSharedImageView> {

    public ReceiveSharedImagePresenter(ReceiveSharedImageView view) {
        super(view);
    }

    @Override
    public void setup() {
        getToken();
    }

    @Override
    public void destroy() {

    }

    /**
     * Returns true only on the first run ever, because it persists the flag at once; every later
     * call returns false.
     */
    private boolean handleFreshStart() {
        if (!Preferences.loadBoolean(Preferences.NOT_FRESH_START)) {
            Preferences.saveBoolean(Preferences.NOT_FRESH_START, true);
            return true;
        }
        return false;
    }

    private void getToken() {
        new RefreshTokenUseCase().execute(token -> preloadTypes(), throwable -> error(throwable));
    }

    private void preloadTypes() {
        // The first callback ignores the loaded types, and the third callback continues the chain
        // to preloadUser.
        new TypeFilterUseCase().execute(types -> {
        }, throwable -> error(throwable), types -> preloadUser());
    }

    private void preloadUser() {
        new ObtainMyProfileUseCase().execute(profile -> selectDestination(), throwable -> error(throwable));
    }

    /**
     * Fresh start goes to landing; otherwise a stored token with onboarding point 0 goes to
     * upload, a stored token with any other point goes to onboarding, and no token goes to login.
     */
    private void selectDestination() {
        if (handleFreshStart()) {
            view.startLanding();
        } else {
            if (Preferences.loadString(Preferences.USER_TOKEN) != null) {
                if (SellazaApplication.getDataStoreMediator().getOnboardingPoint() == 0) {
                    view.startUpload();
                } else {
                    view.startOnboarding();
                }
            } else {
                view.startLogin();
            }
        }
    }


    private void error(Throwable throwable) {
        SellazaApplication.getDataStoreMediator().deleteToken(throwable);
        selectDestination();
    }
}
