/*
 * Holds the User being edited and maps its volume field to the checkbox. setup reports whether
 * volume equals 103. updateVolume writes 103 when checked and 102 when not, then sends the whole
 * user through UpdateProfileUseCase.
 */
package com.sellaza.sellaza.ui.features.settings.security.hideprofile;

import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.profile.UpdateProfileUseCase;

import org.webpartners.meigic.presenters.MeigicPresenter;

import retrofit.RetrofitError;

public class HideProfilePresenter extends MeigicPresenter<HideProfileView> {

    private User user;

    public HideProfilePresenter(HideProfileView view, User user) {
        super(view);
        this.user = user;
    }

    @Override
    public void setup() {
        view.checkMute(user.volume == 103);
    }

    @Override
    public void destroy() {
        user = null;
    }

    void updateVolume(boolean checked) {
        // Mutates the shared User before the request, so a failed save still leaves the local
        // value changed.
        user.volume = checked ? 103 : 102;
        UpdateProfileUseCase updateProfileUseCase = new UpdateProfileUseCase(user);
        // Success is ignored. Only RetrofitError failures reach the view; other throwables are
        // dropped.
        updateProfileUseCase.execute(user -> {}, throwable -> {
            if (throwable instanceof RetrofitError) {
                view.showError((RetrofitError) throwable);
            }
        });
    }

}
