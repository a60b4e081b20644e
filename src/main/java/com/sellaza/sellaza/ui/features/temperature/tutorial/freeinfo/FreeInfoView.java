package com.sellaza.sellaza.ui.features.temperature.tutorial.freeinfo;

import com.sellaza.sellaza.domain.models.RewardCard;

import java.util.ArrayList;

import retrofit.RetrofitError;

/**
 * Interface defining the contract a viewer must fulfill to interact with
 * FreeInfoPresenter
 * @see FreeInfoPresenter
 */
public interface FreeInfoView {
    void showError(RetrofitError re);

    /**
     * Receives the cards to page through, without those marked got_it.
     */
    void setupList(ArrayList<RewardCard> rewards);
}
