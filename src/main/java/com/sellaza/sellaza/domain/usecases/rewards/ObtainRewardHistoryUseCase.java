/*
 * Fetches one page of reward history as a list from the data store mediator. Page number and size
 * are kept as strings from construction and turned into a fresh query map on every execute call.
 */
package com.sellaza.sellaza.domain.usecases.rewards;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.HistoricReward;
import com.sellaza.sellaza.domain.usecases.UseCase;

import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class ObtainRewardHistoryUseCase extends UseCase<List<HistoricReward>>{
    private String page;
    private String pageSize;

    public ObtainRewardHistoryUseCase(String page, String pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }


    @Override
    public void execute(Action1<List<HistoricReward>> onNextAction, Action1<Throwable> onErrorAction) {
        super.execute(onNextAction, onErrorAction);
        // A new map on each call keeps repeated executes from sharing state; for example, page "2"
        // and pageSize "20" become {page=2, page_size=20} for the mediator.
        HashMap<String, String> query = new HashMap<>();
        query.put("page", page);
        query.put("page_size", pageSize);
        SellazaApplication.getDataStoreMediator().listRewardHistory(query)
                .subscribe(this);
    }
}
