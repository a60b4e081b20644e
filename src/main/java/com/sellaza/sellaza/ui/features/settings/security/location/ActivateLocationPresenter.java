/*
 * Loads the current user's profile, shows its gpsActive flag and saves changes to it. setup
 * fetches the profile and enables the view's listener only after the flag is displayed.
 * saveGpsIsActivated then sets the flag on that same User and sends it through
 * UpdateProfileUseCase. Both steps wrap their request in showLoading and hideLoading.
 */
package com.sellaza.sellaza.ui.features.settings.security.location;

import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.UpdateProfileUseCase;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class ActivateLocationPresenter extends MeigicPresenter<ActivateLocationView> {

    private User user;

    public ActivateLocationPresenter(ActivateLocationView view) {
        super(view);
    }

    @Override
    public void setup() {
        view.showLoading();
        ObtainMyProfileUseCase obtainMyProfileUseCase = new ObtainMyProfileUseCase().noCache();
        obtainMyProfileUseCase.execute(user -> {
            this.user = user;
            // A missing flag counts as off: a profile with null gpsActive shows an unchecked box.
            if (this.user.gpsActive == null) {
                this.user.gpsActive = false;
            }
            view.checkGps(this.user.gpsActive);
            // The listener is enabled only after a successful load. On error, the checkbox never
            // gets its listener and user stays null.
            view.activateCheckListener();
            view.hideLoading();
        }, error -> {
            view.hideLoading();
            error.printStackTrace();
        });
    }

    @Override
    public void destroy() {
        user = null;
    }

    void saveGpsIsActivated(boolean active) {
        view.showLoading();
        // user is null before a load succeeds or after destroy; in that case nothing is sent and
        // only the loading indicator is cleared.
        if(this.user != null) {
            this.user.gpsActive = active;
            UpdateProfileUseCase updateProfileUseCase = new UpdateProfileUseCase(this.user);
            // Both outcomes hide the loading indicator. Errors are only printed, and the local
            // flag keeps the new value.
            updateProfileUseCase.execute(user -> view.hideLoading(), error -> {
                view.hideLoading();
                error.printStackTrace();
            });
        } else {
            view.hideLoading();
        }
    }

}
