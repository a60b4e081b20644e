/*
 * Runs a Spotify search through the data store mediator and returns a results wrapper of tracks.
 * The search text and type are stored at construction and packed into a new query map on each
 * execute.
 */
package com.sellaza.sellaza.domain.usecases.spotify;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.data.datastores.net.entities.SpotifyResults;
import com.sellaza.sellaza.domain.models.SpotifyTrack;
import com.sellaza.sellaza.domain.usecases.UseCase;

import java.util.HashMap;

import rx.functions.Action1;

public class SearchSpotifySongsUseCase extends UseCase<SpotifyResults<SpotifyTrack>> {
    private String search;
    private String type;

    public SearchSpotifySongsUseCase(String search, String type) {
        this.search = search;
        this.type = type;
    }

    @Override
    public void execute(Action1<SpotifyResults<SpotifyTrack>> onNextAction, Action1<Throwable> onErrorAction) {
        super.execute(onNextAction, onErrorAction);
        // The keys q and type form the query; for example, search "hello" with type "track"
        // becomes {q=hello, type=track}. A null search or type is stored as a null value, since
        // HashMap allows it.
        HashMap<String, String> query = new HashMap<>();
        query.put("q", search);
        query.put("type", type);

        SellazaApplication.getDataStoreMediator().getSpotifySearch(query)
                .subscribe(this);
    }
}
