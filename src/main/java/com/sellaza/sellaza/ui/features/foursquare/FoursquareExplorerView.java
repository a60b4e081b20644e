/*
 * Callbacks the venue-search presenter uses to drive its screen: clearing and appending venue
 * results, toggling a loading indicator, and reporting an error.
 */
package com.sellaza.sellaza.ui.features.foursquare;

import com.sellaza.sellaza.domain.models.FoursquareVenue;

import java.util.List;

import org.webpartners.meigic.views.MeigicView;

public interface FoursquareExplorerView extends MeigicView {
    void showResults(List<FoursquareVenue> venues);

    void showLoading();

    void hideLoading();

    void showError(Throwable e);

    void clearResults();
}
