/*
 * Sends a like for one moment by id and hands the mediator's response or error to the callbacks
 * registered through the base UseCase.
 */
package com.sellaza.sellaza.domain.usecases.moment;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class LikeMomentUseCase extends UseCase<Object> {
    private int momentId;

    public LikeMomentUseCase(int momentId) {
        this.momentId = momentId;
    }

    @Override
    public void execute(final Action1<Object> success, final Action1<Throwable> failure) {
        super.execute(success, failure);
        SellazaApplication.getDataStoreMediator().likeMoment(momentId).subscribe(this);
    }
}
