/*
 * Blocks one moment by id and forwards the mediator's response to the success and failure
 * callbacks registered through the base UseCase.
 */
package com.sellaza.sellaza.domain.usecases.moment;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class BlockMomentUseCase extends UseCase<Object> {
    private int momentId;

    public BlockMomentUseCase(int momentId) {
        this.momentId = momentId;
    }

    /**
     * Each call creates a new subscription on this same instance for the captured id.
     */
    @Override
    public void execute(final Action1<Object> success, final Action1<Throwable> failure) {
        super.execute(success, failure);
        SellazaApplication.getDataStoreMediator().blockMoment(momentId).subscribe(this);
    }
}
