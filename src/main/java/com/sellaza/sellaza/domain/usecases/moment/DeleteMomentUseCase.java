/*
 * Deletes one moment by its id and reports the mediator's response or error through the callbacks
 * registered on the base UseCase.
 */
package com.sellaza.sellaza.domain.usecases.moment;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class DeleteMomentUseCase extends UseCase<Object> {
    private int momentId;

    public DeleteMomentUseCase(int momentId) {
        this.momentId = momentId;
    }

    @Override
    public void execute(final Action1<Object> success, final Action1<Throwable> failure) {
        super.execute(success, failure);
        SellazaApplication.getDataStoreMediator().deleteMoment(momentId).subscribe(this);
    }
}
