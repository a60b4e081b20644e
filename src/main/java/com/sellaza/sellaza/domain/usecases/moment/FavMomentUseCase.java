/*
 * Adds one moment to favourites by id and routes the mediator's response or error to the callbacks
 * held by the base UseCase.
 */
package com.sellaza.sellaza.domain.usecases.moment;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class FavMomentUseCase extends UseCase<Object> {

    private int momentId;

    public FavMomentUseCase(int momentId) {
        this.momentId = momentId;
    }

    /**
     * The id captured at construction is the only input; the payload type is Object and passes
     * through unchanged.
     */
    @Override
    public void execute(final Action1<Object> success, final Action1<Throwable> failure) {
        super.execute(success, failure);
        SellazaApplication.getDataStoreMediator().favMoment(momentId).subscribe(this);
    }
}
