/*
 * The contract between Locked and LockedPresenter for filling the locked-moment placeholder and
 * reporting the result of the unlock request.
 */
package com.sellaza.sellaza.ui.features.profile.moments.locked;

import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.User;

import org.webpartners.meigic.views.MeigicView;

public interface LockedView extends MeigicView {
    void setMoment(Moment moment);

    void showProfileHeader(User user);

    /**
     * type is the moment's type id, taken from moment.type.id.
     */
    void showTypeIcon(int type);

    void showTextWithNickname(String momentOwnerNickname);

    void showRequestPermissionSuccess();

    void shoRequestPermissionError();
}
