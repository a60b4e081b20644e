/*
 * Holds the moment for a Locked view. setup pushes the owner's header, the type id and the
 * nickname to the view. unlockMoment sends an unlock request and reports the result through
 * showRequestPermissionSuccess or shoRequestPermissionError.
 */
package com.sellaza.sellaza.ui.features.profile.moments.locked;

import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.usecases.moment.UnlockMomentRequestUseCase;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class LockedPresenter extends MeigicPresenter<LockedView> {

    private Moment moment;

    LockedPresenter(LockedView view) {
        super(view);
    }

    /**
     * setMoment must run before this. With a null moment, reading moment.user throws.
     */
    @Override public void setup() {
        view.showProfileHeader(moment.user);
        view.showTypeIcon(moment.type.id);
        view.showTextWithNickname(moment.user.nickname);
    }

    @Override public void destroy() {
        // After destroy, the null check in unlockMoment turns clicks into no-ops.
        moment = null;
    }

    public void setMoment(Moment moment) {
        this.moment = moment;
    }

    void unlockMoment() {
        if (moment != null) {
            new UnlockMomentRequestUseCase(moment.id).execute(response -> view.showRequestPermissionSuccess(), throwable -> view.shoRequestPermissionError());
        }
    }

}
