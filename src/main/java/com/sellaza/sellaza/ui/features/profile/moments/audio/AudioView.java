/*
 * Extends MomentView and the stop-playing notification with the calls AudioPresenter uses to sync
 * the play icon and show or hide text, hashtags and like state.
 */
package com.sellaza.sellaza.ui.features.profile.moments.audio;

import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.ui.features.profile.moments.MomentView;

public interface AudioView extends MomentView, NotificationCenter.StopPlayingNotification {
    void updateProgressIconAnimationPlayPause();
    void showText(String text);
    void showHashtags(String hashtags);
    void showLike(boolean hasLike);
    void hideText();
    void hideHashtags();
}
