/*
 * Contract that the recommendations screen fulfils for RecommendationsPresenter: toggles for the
 * loading, empty and error states, delivery of the result list, and navigation to moments,
 * profiles and the filter screen. It also receives match and default push notifications through
 * the NotificationCenter interfaces it extends.
 */
package com.sellaza.sellaza.ui.features.recommendations;

import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.domain.models.NotificationFilter;
import com.sellaza.sellaza.domain.models.RecommendationModel;

import java.util.ArrayList;

import org.webpartners.meigic.views.MeigicView;

public interface RecommendationsView extends MeigicView, NotificationCenter.MatchNotification, NotificationCenter.DefaultNotification {

    void setupList();

    void showLoading();

    void hideLoading();

    void showEmpty();

    void hideEmpty();

    void showNetworkError();

    void showGenericError();

    void showErrorLoadData();

    void hideErrorLoadData();

    /**
     * Receives the presenter's whole accumulated list each time, not only the newest page.
     */
    void showResultsRecommendations(ArrayList<RecommendationModel> items);

    void goToMoment(RecommendationModel item);

    void goToProfile(RecommendationModel item);

    void goToFilters(NotificationFilter notificationFilter);
}
