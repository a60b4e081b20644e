/*
 * Retrieves a list of popular songs from the data store mediator with no input. execute runs the
 * base setup before subscribing this use case, so results and errors flow to the actions passed
 * in.
 */
package com.sellaza.sellaza.domain.usecases.spotify;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.Song;
import com.sellaza.sellaza.domain.usecases.UseCase;

import java.util.List;

import rx.functions.Action1;

public class ObtainSpotifyPopularTracksUseCase extends UseCase<List<Song>>{

    @Override
    public void execute(Action1<List<Song>> onNextAction, Action1<Throwable> onErrorAction) {
        super.execute(onNextAction, onErrorAction);
        SellazaApplication.getDataStoreMediator().listPopularSongs().subscribe(this);
    }
}
