/*
 * Requests the current reward balance from the data store mediator with no parameters. execute
 * runs the base setup, then subscribes this use case so the balance or an error reaches the given
 * actions.
 */
package com.sellaza.sellaza.domain.usecases.rewards;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.RewardBalance;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class ObtainRewardBalance extends UseCase<RewardBalance> {

    @Override
    public void execute(Action1<RewardBalance> onNextAction, Action1<Throwable> onErrorAction) {
        super.execute(onNextAction, onErrorAction);
        SellazaApplication.getDataStoreMediator().getRewardBalance().subscribe(this);
    }
}
