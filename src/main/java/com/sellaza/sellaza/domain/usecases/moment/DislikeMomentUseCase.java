/*
 * Sends a dislike for one moment by id and forwards the mediator's emitted result or error to the
 * base UseCase callbacks.
 */
package com.sellaza.sellaza.domain.usecases.moment;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class DislikeMomentUseCase extends UseCase<Object> {
    private int momentId;

    public DislikeMomentUseCase(int momentId) {
        this.momentId = momentId;
    }

    /**
     * Callbacks go to the base first; then this object subscribes to the dislike stream.
     */
    @Override
    public void execute(final Action1<Object> success, final Action1<Throwable> failure) {
        super.execute(success, failure);
        SellazaApplication.getDataStoreMediator().dislikeMoment(momentId).subscribe(this);
    }
}
