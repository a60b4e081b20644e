/*
 * Lists plans using a caller-supplied query map and delivers the emitted list of Moment through
 * the base callbacks. It uses the overload that also reports completion.
 */
package com.sellaza.sellaza.domain.usecases.moment;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.usecases.UseCase;

import java.util.HashMap;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class ObtainPlansUseCase extends UseCase<List<Moment>> {
    private HashMap<String, String> query;

    public ObtainPlansUseCase(HashMap<String, String> query) {
        this.query = query;
    }

    @Override
    public void execute(final Action0 completed, final Action1<List<Moment>> success, final Action1<Throwable> failure) {
        super.execute(completed, success, failure);
        SellazaApplication.getDataStoreMediator().listPlans(query).subscribe(this);
    }
}
