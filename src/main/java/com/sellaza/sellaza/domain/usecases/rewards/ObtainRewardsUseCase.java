/*
 * Loads the list of reward cards from the data store mediator with no parameters. execute runs the
 * base setup first, then subscribes this use case so the list or an error goes to the supplied
 * actions.
 */
package com.sellaza.sellaza.domain.usecases.rewards;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.RewardCard;
import com.sellaza.sellaza.domain.usecases.UseCase;

import java.util.List;

import rx.functions.Action1;

public class ObtainRewardsUseCase extends UseCase<List<RewardCard>> {

    @Override
    public void execute(Action1<List<RewardCard>> onNextAction, Action1<Throwable> onErrorAction) {
        super.execute(onNextAction, onErrorAction);
        SellazaApplication.getDataStoreMediator()
                .listRewardCards()
                .subscribe(this);
    }
}
