/*
 * Sends an edited Moment to the mediator's updateMoment and reports the emitted response or error
 * through the callbacks registered on the base UseCase.
 */
package com.sellaza.sellaza.domain.usecases.moment;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class UpdateMomentUseCase extends UseCase<Object> {
    private Moment moment;

    /**
     * The Moment reference is kept as is, so edits to it before execute are included in the
     * update.
     */
    public UpdateMomentUseCase(Moment moment) {
        this.moment = moment;
    }

    @Override
    public void execute(final Action1<Object> success, final Action1<Throwable> failure) {
        super.execute(success, failure);
        SellazaApplication.getDataStoreMediator().updateMoment(moment).subscribe(this);
    }
}
