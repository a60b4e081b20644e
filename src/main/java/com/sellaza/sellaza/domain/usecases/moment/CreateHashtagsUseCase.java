/*
 * Creates server-side hashtags for the entries in a list that the user typed. It streams the list,
 * keeps only entries whose writeByUser flag is true, and issues one createHashtag request per
 * remaining description. The responses are merged into this subscriber.
 */
package com.sellaza.sellaza.domain.usecases.moment;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.data.datastores.net.entities.CustomHashtag;
import com.sellaza.sellaza.domain.models.Hashtag;
import com.sellaza.sellaza.domain.usecases.UseCase;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class CreateHashtagsUseCase extends UseCase<CustomHashtag> {
    private ArrayList<Hashtag> hashtags;

    public CreateHashtagsUseCase(ArrayList<Hashtag> hashtags) {
        this.hashtags = hashtags;
    }

    @Override
    public void execute(Action0 completed, Action1<CustomHashtag> success, Action1<Throwable> failure) {
        super.execute(completed, success, failure);

        Observable.from(hashtags)
                .filter(hashtag -> hashtag.writeByUser)
                .flatMap(new Func1<Hashtag, Observable<CustomHashtag>>() {
                    @Override
                    public Observable<CustomHashtag> call(Hashtag hashtag) {
                        return SellazaApplication.getDataStoreMediator().createHashtag(hashtag.description);
                    }
                })
                .subscribe(CreateHashtagsUseCase.this);
    }
}
