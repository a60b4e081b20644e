/*
 * Sends a request that lets a given user unlock a given moment. Both ids are captured at
 * construction, and the mediator's result is routed through the base callbacks.
 */
package com.sellaza.sellaza.domain.usecases.moment;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class AllowUnlockMomentUseCase extends UseCase<Object> {
    private int momentId;
    private int userId;

    public AllowUnlockMomentUseCase(int momentId, int userId) {
        this.momentId = momentId;
        this.userId = userId;
    }

    @Override
    public void execute(final Action1<Object> success, final Action1<Throwable> failure) {
        super.execute(success, failure);
        // The argument order is moment first, then user; swapping the two ints would compile but
        // target the wrong records.
        SellazaApplication.getDataStoreMediator().allowUnlockMoment(momentId, userId).subscribe(this);
    }
}
