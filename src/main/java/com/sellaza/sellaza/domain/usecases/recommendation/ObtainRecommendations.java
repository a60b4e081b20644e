/*
 * Fetches recommendations for a query map given at construction and passes the resulting model to
 * the caller's success or error action. The map is held by reference, so any changes the caller
 * makes before execute are what the mediator receives; execute runs the base setup, then
 * subscribes this use case.
 */
package com.sellaza.sellaza.domain.usecases.recommendation;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.ResultsRecommendationsModel;
import com.sellaza.sellaza.domain.usecases.UseCase;

import java.util.HashMap;

import rx.functions.Action1;

public class ObtainRecommendations extends UseCase<ResultsRecommendationsModel> {
    private HashMap<String, String> query;

    public ObtainRecommendations(HashMap<String, String> query) {
        this.query = query;
    }

    @Override
    public void execute(Action1<ResultsRecommendationsModel> onNextAction, Action1<Throwable> onErrorAction) {
        super.execute(onNextAction, onErrorAction);
        SellazaApplication.getDataStoreMediator().listRecommendations(query).subscribe(this);
    }
}
