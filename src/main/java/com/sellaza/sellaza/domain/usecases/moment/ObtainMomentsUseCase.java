/*
 * Loads the unified moments feed using a caller-supplied query map. Each UfeedModel emitted
 * reaches the base callbacks, and completion is reported through the completed action.
 */
package com.sellaza.sellaza.domain.usecases.moment;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.UfeedModel;
import com.sellaza.sellaza.domain.usecases.UseCase;

import java.util.HashMap;

import rx.functions.Action0;
import rx.functions.Action1;

public class ObtainMomentsUseCase extends UseCase<UfeedModel> {
    private HashMap<String, String> query;

    /**
     * The map is stored by reference, so changes the caller makes before execute still reach the
     * request.
     */
    public ObtainMomentsUseCase(HashMap<String, String> query) {
        this.query = query;
    }

    @Override
    public void execute(final Action0 completed, final Action1<UfeedModel> success, final Action1<Throwable> failure) {
        super.execute(completed, success, failure);
        SellazaApplication.getDataStoreMediator().listUnifiedMoments(query).subscribe(this);
    }
}
