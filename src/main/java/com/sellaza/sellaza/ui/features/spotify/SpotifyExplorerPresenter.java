/*
 * Presenter for the track picker. setup loads popular tracks behind the loader, searchMusic runs a
 * track search for typed text, and getTrack turns a tapped grid item into the SpotifyTrack sent
 * back to the caller. Results reach the screen only through the view interface. searchGeneration
 * lets only the newest search update the screen, since an older request may finish later.
 */
package com.sellaza.sellaza.ui.features.spotify;

import com.sellaza.sellaza.domain.models.Song;
import com.sellaza.sellaza.domain.models.SpotifyTrack;
import com.sellaza.sellaza.domain.usecases.spotify.ObtainSpotifyPopularTracksUseCase;
import com.sellaza.sellaza.domain.usecases.spotify.SearchSpotifySongsUseCase;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class SpotifyExplorerPresenter extends MeigicPresenter<SpotifyExplorerView> {

    public SpotifyExplorerPresenter(SpotifyExplorerView view) {
        super(view);
    }

    @Override
    public void setup() {
        view.showLoading();

        new ObtainSpotifyPopularTracksUseCase().execute(
                results -> {
                    // Both outcomes hide the loader that setup showed before the request.
                    view.showPopulars(results);
                    view.hideLoading();
                },
                error -> {
                    view.hideLoading();
                    view.showError(error);
                });
    }

    /** Incremented for each search; only callbacks of the latest search update the view. */
    private int searchGeneration;

    @Override
    public void destroy() {

    }

    public void searchMusic(String search) {
        // Example: typing "ab" then "abc" starts generations 1 and 2. If the "ab" reply arrives
        // last, its generation 1 no longer matches 2, and it is dropped.
        final int generation = ++searchGeneration;
        new SearchSpotifySongsUseCase(search, "track").execute(
                results -> {
                    if (generation != searchGeneration) return;
                    // The count shown is the size of the same tracks list that is displayed next.
                    view.showSearchSuccess(results.tracks.items.size(), search);
                    view.showResults(results.tracks.items);
                },
                error -> {
                    if (generation != searchGeneration) return;
                    view.showSearchError(search);
                    // An empty query resets the hint text instead of showing the error snackbar.
                    if(search.isEmpty()) {
                        view.showSearchEmpty();
                    } else {
                        view.showError(error);
                    }
                });
    }

    public void getTrack(Object item) {
        view.showLoading();
        // A Song carries its SpotifyTrack in its spotify field; any other item is cast to
        // SpotifyTrack directly.
        if(item instanceof Song) {
            view.hideLoading();
            view.sendTrack(((Song) item).spotify);
        } else {
            view.hideLoading();
            view.sendTrack((SpotifyTrack) item);
        }
    }
}
