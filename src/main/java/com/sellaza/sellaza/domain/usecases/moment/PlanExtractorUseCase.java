/*
 * Passes a JSON string to the mediator's getPlan and delivers the resulting PlanContent or error
 * through the base UseCase callbacks.
 */
package com.sellaza.sellaza.domain.usecases.moment;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.PlanContent;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class PlanExtractorUseCase extends UseCase<PlanContent> {
    private String json;

    /**
     * The JSON is stored as given; any parsing and its failures happen in the mediator call and
     * arrive as errors.
     */
    public PlanExtractorUseCase(String json) {
        this.json = json;
    }

    @Override
    public void execute(final Action1<PlanContent> success, final Action1<Throwable> failure) {
        super.execute(success, failure);
        SellazaApplication.getDataStoreMediator().getPlan(json).subscribe(this);
    }
}
