/*
 * Callbacks the presenter uses to drive the track picker screen: listing popular songs and search
 * results, setting the search status text, toggling the loader, reporting errors and returning the
 * chosen track.
 */
package com.sellaza.sellaza.ui.features.spotify;

import com.sellaza.sellaza.domain.models.Song;
import com.sellaza.sellaza.domain.models.SpotifyTrack;

import java.util.List;

import org.webpartners.meigic.views.MeigicView;

public interface SpotifyExplorerView extends MeigicView {

    void showPopulars(List<Song> results);

    void showResults(List<SpotifyTrack> results);

    void sendTrack(SpotifyTrack spotifyTrack);

    void showSearchSuccess(int size, String text);

    void showSearchError(String text);

    void showSearchEmpty();

    void showLoading();

    void hideLoading();

    void showError(Throwable error);
}
