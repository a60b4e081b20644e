/*
 * Publishes a new moment through the mediator. On each emitted response it saves true under the
 * NO_MOMENTS_PUBLISHED preference before the item reaches the base success callback.
 */
package com.sellaza.sellaza.domain.usecases.moment;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class CreateMomentUseCase extends UseCase<Object> {
    private Moment moment;

    public CreateMomentUseCase(Moment moment) {
        this.moment = moment;
    }

    @Override
    public void execute(final Action1<Object> success, final Action1<Throwable> failure) {
        super.execute(success, failure);
        // doOnNext runs only for emitted values, so the flag is not written when the request
        // fails; it runs before onNext of this subscriber.
        SellazaApplication.getDataStoreMediator().createMoment(moment).doOnNext(o -> Preferences.saveBoolean(Preferences.NO_MOMENTS_PUBLISHED, true)).subscribe(this);
    }
}
