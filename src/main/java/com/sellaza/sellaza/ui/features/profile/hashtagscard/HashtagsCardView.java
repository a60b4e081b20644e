/*
 * Contract between HashtagsCardPresenter and HashtagsCard: the presenter pushes header, love
 * state, menu actions, edit mode and the hashtag map, and the card renders them and shows
 * messages.
 */
package com.sellaza.sellaza.ui.features.profile.hashtagscard;

import com.sellaza.sellaza.domain.models.User;

import java.util.HashMap;

import org.webpartners.meigic.views.MeigicView;

@Deprecated
public interface HashtagsCardView extends MeigicView {

    void setUser(User user);
    void showLove(boolean likeMe, boolean iLike);
    void showHashtags(HashMap<String, Boolean> hashtags);
    void showProfileHeader(User user);
    void addActions(User user);
    void showInfo(String message);
    void showError(int messageId);
    void enableEditFeatures();
    void disableEditFeatures();
}
