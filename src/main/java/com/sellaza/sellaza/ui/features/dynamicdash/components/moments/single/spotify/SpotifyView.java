/*
 * Calls SpotifyPresenter makes on the Spotify card: setMedia prepares the preview before
 * playMediaPlayer starts it, and the show methods fill in the track details.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.spotify;

import org.webpartners.meigic.views.MeigicView;

interface SpotifyView extends MeigicView {
    void playMediaPlayer();

    void stopMediaPlayer();

    void setMedia(Integer id, String url, String description);

    void showCoverImage(String url);

    void showSongTitle(String title);

    void showSongArtists(String artists);
}
