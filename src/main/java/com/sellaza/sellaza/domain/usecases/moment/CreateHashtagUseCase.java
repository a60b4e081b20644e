/*
 * Creates a single custom hashtag from the given text and hands the resulting CustomHashtag to the
 * base success callback, or any error to failure.
 */
package com.sellaza.sellaza.domain.usecases.moment;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.data.datastores.net.entities.CustomHashtag;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class CreateHashtagUseCase extends UseCase<CustomHashtag> {
    private String hashtag;

    public CreateHashtagUseCase(String hashtag) {
        this.hashtag = hashtag;
    }

    @Override
    public void execute(final Action1<CustomHashtag> success, final Action1<Throwable> failure) {
        super.execute(success, failure);
        SellazaApplication.getDataStoreMediator().createHashtag(hashtag).subscribe(this);
    }
}
