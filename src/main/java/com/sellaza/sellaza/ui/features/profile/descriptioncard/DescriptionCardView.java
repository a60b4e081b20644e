/*
 * Callbacks the description card presenter uses to drive its view, covering the header and love
 * state, empty-state text, edit controls, and info and error messages; DescriptionCard implements
 * them.
 */
package com.sellaza.sellaza.ui.features.profile.descriptioncard;

import com.sellaza.sellaza.domain.models.User;

import org.webpartners.meigic.views.MeigicView;

public interface DescriptionCardView extends MeigicView {

    void setUser(User user);

    void showLove(boolean someoneLikeUser, boolean userLikeHim);

    void showBigDescriptionText(String description);

    void showSmallDescriptionText(String description);

    void showProfileHeader(User user);

    void addActions(User user);

    void showError(int res);

    void showInfo(String msg);

    void enableEditFeatures();

    void disableEditFeatures();

    void hideEmptyText(boolean isMe);

    void showEmptyText(boolean isMe);

    void setTextEmptyText(Boolean isMe);

}
