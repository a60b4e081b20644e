/*
 * Loads reward history page by page and feeds each page to the view. setup shows loading and
 * requests the first page. Each full page triggers a request for the next one, and an error only
 * hides loading.
 */
package com.sellaza.sellaza.ui.features.temperature.history;

import com.sellaza.sellaza.domain.usecases.rewards.ObtainRewardHistoryUseCase;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class HistoryTemperaturePresenter extends MeigicPresenter<HistoryTemperatureView> {

    /**
     * The post-increment in getRewards makes the first request ask for page 1 and moves the
     * counter forward before any response arrives.
     */
    private int PAGE = 1;
    /**
     * The page size is kept as a string for the use case and parsed back to 1000 for the full-page
     * check.
     */
    private String PAGE_SIZE = String.valueOf(1000);

    public HistoryTemperaturePresenter(HistoryTemperatureView view) {
        super(view);
    }

    @Override
    public void setup() {
        view.showLoading();

        getRewards();
    }

    public void getRewards() {
        ObtainRewardHistoryUseCase useCase = new ObtainRewardHistoryUseCase(String.valueOf(PAGE++), PAGE_SIZE);
        useCase.execute(rewards -> {
            view.updatedList(rewards);

            // A full page asks for the next one; a short page is the last.
            if (rewards.size() == Integer.parseInt(PAGE_SIZE)) getRewards();
        }, error -> {
            // No retry is made, and PAGE has already advanced past the page that failed.
            view.hideLoading();
        });
    }

    @Override
    public void destroy() {

    }
}
