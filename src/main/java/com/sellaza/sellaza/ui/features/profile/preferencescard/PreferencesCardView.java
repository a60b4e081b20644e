/*
 * Contract through which PreferencesCardPresenter drives its card: edit mode, header, like state,
 * menu actions, messages and the formatted preferences sentence, with setUser feeding the user in.
 */
package com.sellaza.sellaza.ui.features.profile.preferencescard;

import com.sellaza.sellaza.domain.models.User;

import org.webpartners.meigic.views.MeigicView;

public interface PreferencesCardView extends MeigicView {
    void showLove(boolean likesToMe, boolean likesFromMe);
    void setUser(User user);
    void setPreferences(int genderId, int minimumAge, int maximumAge, String relations, int minimumHeight, int maximumHeight, String location);
    void showProfileHeader(User user);
    void enableEditFeatures();
    void disableEditFeatures();
    void addActions(User user);
    void showInfo(String text);
    void showError(int errorCode);
}
