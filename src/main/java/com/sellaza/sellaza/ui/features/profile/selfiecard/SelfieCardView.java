/*
 * Callbacks the selfie card presenter uses to drive its profile card: setting the user, filling
 * each header field, toggling edit mode, showing messages, and building and filling the hashtag
 * list.
 */
package com.sellaza.sellaza.ui.features.profile.selfiecard;

import com.sellaza.sellaza.domain.models.User;

import java.util.HashMap;

import org.webpartners.meigic.views.MeigicView;

public interface SelfieCardView extends MeigicView {
    void setUser(User user);

    void addActions(User user);

    void showLove(boolean isLovedBy, boolean isLovedTo);

    void showAvatar(User.Avatar avatar);

    void showNickname(String value);

    void showAgeAndCity(int age, String city);

    void showConectionStatus(boolean connectedNow, boolean isMale);

    void showInfo(String message);

    void showError(int resourceId);

    void showDistance(Float distance);

    void hideDistance();

    void enableEditFeatures();

    void disableEditFeatures();

    void setupAdapter();

    /**
     * items maps each tag to whether the signed-in user shares it; itsMe adds the edit entry.
     */
    void showHashtags(HashMap<String, Boolean> items, Boolean itsMe);

    void showProfessionOccupation(String text);

    void hideProfessionOccupation();
}
