/*
 * Contract for the screen that shows a user's grouped Spotify moments: the profile header, the
 * list content and its swipe menu, playback of one track chosen by id and url, and the state of
 * the chat button.
 */
package com.sellaza.sellaza.ui.features.profile.moments.group.spotify;

import com.sellaza.sellaza.domain.models.MomentItemGroupSpotifyModel;
import com.sellaza.sellaza.domain.models.User;

import java.util.ArrayList;

import org.webpartners.meigic.views.MeigicView;

public interface MomentItemGroupSpotifyView extends MeigicView {

	void showProfileHeader( final User user );

	void updateContentAdapterAndMenu( final ArrayList<MomentItemGroupSpotifyModel> groups );

	void updateContentAdapter( final ArrayList<MomentItemGroupSpotifyModel> groups );

	void setMedia( final int id, final String url, String media_name );

	void playMediaPlayer();

	void setupList();

	void setupListBackgroundMenu();

	void markStopAllSong();

	void stopMediaPlayer();

	void configChatButton( Boolean connected );

}
