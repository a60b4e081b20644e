/*
 * Fetches reward cards as soon as it is constructed and hands the result to its view. On success
 * the cards are copied into its own list, any card already marked got_it is removed, and setupList
 * receives the rest. On failure, only a RetrofitError of kind NETWORK reaches showError, and every
 * other error is ignored.
 */
package com.sellaza.sellaza.ui.features.temperature.tutorial.freeinfo;

import com.sellaza.sellaza.domain.models.RewardCard;
import com.sellaza.sellaza.domain.usecases.rewards.ObtainRewardsUseCase;

import java.util.ArrayList;
import java.util.Iterator;

import retrofit.RetrofitError;

/**
 * Feeds the fragment with credits info
 */
public class FreeInfoPresenter {
    private ArrayList<RewardCard> rewards = new ArrayList<>();
    private FreeInfoView view;

    public FreeInfoPresenter(FreeInfoView view) {
        this.view = view;

        ObtainRewardsUseCase useCase = new ObtainRewardsUseCase();
        useCase.execute((rewardList)->{
            // Clearing first makes a repeated callback replace the cards rather than add to them;
            // the view always receives this same list instance.
            rewards.clear();
            rewards.addAll(rewardList);

            Iterator<RewardCard> it = rewards.iterator();
            while (it.hasNext()){
                RewardCard reward = it.next();
                if(reward.got_it){
                    it.remove();
                }
            }

            view.setupList(rewards);
        },(throwable)->{
            if (throwable instanceof RetrofitError) {
                RetrofitError re = (RetrofitError) throwable;
                if (re.getKind() == RetrofitError.Kind.NETWORK) {
                    view.showError(re);
                }
            }
        });

    }

    /**
     * Inserts a type 1 card at index 0, which FreeInfoAdapter shows as a RewardPresentCard; the
     * given list is changed in place and returned.
     */
    private ArrayList<RewardCard> addFirstCardPresentSellaza(ArrayList<RewardCard> r){
        RewardCard card = new RewardCard();
        card.type = 1;
        r.add(0, card);
        return r;
    }
}
