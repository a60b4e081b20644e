package com.sellaza.sellaza.ui.features.settings.account.visibility;

import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.UpdateProfileUseCase;
import com.sellaza.sellaza.domain.usecases.type.TypeFilterUseCase;

import org.webpartners.meigic.presenters.MeigicPresenter;

/**
 * Loads the profile's volume into the view and saves changes. A failed update selects normal and
 * opens the temperature screen.
 */
public class VisibilityPresenter extends MeigicPresenter<VisibilityView> {

    private User user;

    private boolean revertingVolume;

    /**
     * {@link Visibility} presenter Constructor
     *
     * @param view View injected to presenter. Typically is an activity or fragment
     */
    public VisibilityPresenter(VisibilityView view) {
        super(view);
    }

    @Override
    public void setup() {
        new ObtainMyProfileUseCase().noCache().execute(user -> {
            this.user = user;
            // Only 101, 102 and 103 select a box. Any other value leaves every box unchecked and
            // no listeners attached.
            switch (this.user.volume) {
                case 101:
                    view.setVolumeMax();
                    break;
                case 102:
                    view.setVolumeNormal();
                    break;
                case 103:
                    view.setVolumeNone();
                    break;
            }
        }, Throwable::printStackTrace);
        // A non-empty label replaces the max row's extra text; on error or an empty label the
        // layout text stays.
        new TypeFilterUseCase(150).execute(
                type -> {
                    if (type != null && type.label != null && !type.label.isEmpty()) {
                        this.view.updateTextMaxTemperature(type.label);
                    }
                },
                error -> {

                }
        );
    }

    @Override
    public void destroy() {
        user = null;
    }

    void setVolumeToMax() {
        if (null != user) {
            // The values written here match the ones read in setup: 101 max, 102 normal, 103 mute.
            user.volume = 101;
        }
        new UpdateProfileUseCase(user).execute(
                user -> {

                },
                error -> fallBackToNormal()
        );
    }

    void setVolumeToNormal() {
        if (null != user) {
            user.volume = 102;
        }
        // When a failed choice falls back to normal, the server is set to normal too, but the
        // payment screen that the failed choice opened is not opened a second time.
        final boolean reverting = revertingVolume;
        new UpdateProfileUseCase(user).execute(
                user -> {

                },
                error -> {
                    view.setVolumeNormal();
                    if (!reverting) view.openTemperaturePayment();
                }
        );
    }

    void setVolumeToMute() {
        if (null != user) {
            user.volume = 103;
        }
        new UpdateProfileUseCase(user).execute(
                user -> {

                },
                error -> fallBackToNormal()
        );
    }

    /**
     * Every choice fails the same way: the view selects normal, which sends normal through
     * setVolumeToNormal, and the temperature payment screen opens once.
     */
    private void fallBackToNormal() {
        revertingVolume = true;
        view.setVolumeNormal();
        revertingVolume = false;
        view.openTemperaturePayment();
    }

    public User getUser() {
        return user;
    }
}
