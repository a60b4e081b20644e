/*
 * Contract the presenter drives for a video moment: MomentView's calls and the stop-playing
 * callback, plus the text, hashtag, like and media setters.
 */
package com.sellaza.sellaza.ui.features.profile.moments.video;

import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.ui.features.profile.moments.MomentView;

public interface VideoView extends MomentView, NotificationCenter.StopPlayingNotification {

    void setMedia(String media, String type);

    void hideText();

    void hideHashtags();

    void showText(String text);

    void showHashtags(String hashtags);

    void showLike(boolean likes);
}
