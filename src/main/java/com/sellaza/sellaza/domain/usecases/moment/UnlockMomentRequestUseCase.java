/*
 * Requests access to a locked moment by id through the mediator's unlockMoment. The response or
 * error is forwarded via the base UseCase callbacks.
 */
package com.sellaza.sellaza.domain.usecases.moment;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class UnlockMomentRequestUseCase extends UseCase<Object> {
    private int momentId;

    public UnlockMomentRequestUseCase(int momentId) {
        this.momentId = momentId;
    }

    @Override
    public void execute(final Action1<Object> success, final Action1<Throwable> failure) {
        super.execute(success, failure);
        SellazaApplication.getDataStoreMediator().unlockMoment(momentId).subscribe(this);
    }
}
