/*
 * Callbacks the venue presenter uses to clear and append results, toggle a loading indicator and
 * report errors.
 */
package com.sellaza.sellaza.ui.features.plan.venue;

import com.sellaza.sellaza.domain.models.FoursquareVenue;

import java.util.List;

import org.webpartners.meigic.views.MeigicView;

public interface VenueListView extends MeigicView {

    void showError(String message);

    void updateResults(List<FoursquareVenue> venues);

    void clearResults();

    void showLoading();

    void hideLoading();
}
