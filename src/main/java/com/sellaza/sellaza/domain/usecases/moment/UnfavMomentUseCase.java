/*
 * Removes one moment from favourites by id and routes the mediator's emitted result or error to
 * the callbacks held by the base UseCase.
 */
package com.sellaza.sellaza.domain.usecases.moment;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class UnfavMomentUseCase extends UseCase<Object> {
    private int momentId;

    public UnfavMomentUseCase(int momentId) {
        this.momentId = momentId;
    }

    @Override
    public void execute(final Action1<Object> success, final Action1<Throwable> failure) {
        super.execute(success, failure);
        SellazaApplication.getDataStoreMediator().unfavMoment(momentId).subscribe(this);
    }
}
