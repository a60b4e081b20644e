/*
 * Callbacks that SpotifyPresenter uses to draw a Spotify card, on top of the shared moment calls
 * and the stop-playing notification; the last two set the play/pause icon.
 */
package com.sellaza.sellaza.ui.features.profile.moments.spotify;

import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.ui.features.profile.moments.MomentView;

public interface SpotifyView extends MomentView, NotificationCenter.StopPlayingNotification {

	void showText(String text);

	void showHashtags(String hashtags);

	void showSongAndArtist(String songTitle, String authorName);

	void showLike(boolean isLike);

	void setAlbumCover(String url);

	void hideText();

	void hideHashtags();

	void updateProgressIconPlayPause();

	void markStopSong();
}
