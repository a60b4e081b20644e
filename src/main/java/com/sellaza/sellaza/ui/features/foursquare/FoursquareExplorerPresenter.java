/*
 * Drives the venue search. On setup it loads the user's profile to fix the search coordinates,
 * then runs an empty-query search. Each searchVenues call clears the view, shows loading and
 * starts a venue search use case around those coordinates. searchId tags each request so only the
 * most recent one updates the view.
 */
package com.sellaza.sellaza.ui.features.foursquare;

import com.sellaza.sellaza.domain.usecases.foursquare.SearchVenuesUseCase;
import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class FoursquareExplorerPresenter extends MeigicPresenter<FoursquareExplorerView> {


    private double latitude;
    private double longitude;

    private int searchId;

    public FoursquareExplorerPresenter(FoursquareExplorerView view) {
        super(view);
    }

    @Override
    public void setup() {
        // Prefer the GPS position over the profile's stored location
        new ObtainMyProfileUseCase().execute(user -> {
            latitude = (user.latGps != null) ? user.latGps : user.lat;
            longitude = (user.lonGps != null) ? user.lonGps : user.lon;
            searchVenues("");
        }, e -> {
            e.printStackTrace();
            view.showError(e);
        });

    }

    @Override
    public void destroy() {

    }

    public void searchVenues(String query) {
        // Example: searches 1 and 2 are in flight and search 1 answers last. Its callback compares
        // id 1 against searchId 2 and returns, leaving the loading bar for search 2 to hide.
        final int id = ++searchId;
        view.clearResults();
        view.showLoading();
        // Any search started before the profile callback runs uses the field defaults, latitude
        // and longitude 0.0.
        new SearchVenuesUseCase(latitude, longitude, query.trim()).execute(venues -> {
            if (id != searchId) return;
            view.hideLoading();
            view.showResults(venues);
        }, e -> {
            if (id != searchId) return;
            view.hideLoading();
            view.showError(e);
        });
    }
}
