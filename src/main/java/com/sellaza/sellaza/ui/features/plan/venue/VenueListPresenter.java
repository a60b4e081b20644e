/*
 * Presenter that searches venues around the user. setup loads the profile, fixes the search
 * coordinates and runs an empty-query search. Each search clears the view and tags its request
 * with an increasing id, and replies from any older request are dropped, so only the newest search
 * updates the screen. setLat and setLng replace the coordinates used by later searches.
 */
package com.sellaza.sellaza.ui.features.plan.venue;

import com.sellaza.sellaza.domain.usecases.foursquare.SearchVenuesUseCase;
import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class VenueListPresenter extends MeigicPresenter<VenueListView> {

    /**
     * Coordinates sent with every search; they stay 0 until the profile arrives or a setter is
     * called.
     */
    private double lat, lng;

    /**
     * Id of the newest search, used to recognise stale replies.
     */
    private int searchId;

    public VenueListPresenter(VenueListView view) {
        super(view);
    }

    @Override
    public void setup() {
        new ObtainMyProfileUseCase()
                .execute(user -> {
                    // GPS values win when present: latGps 41.4 with lat 40.0 gives 41.4; a null
                    // latGps falls back to 40.0.
                    lat = user.latGps != null ? user.latGps : user.lat;
                    lng = user.lonGps != null ? user.lonGps : user.lon;

                    search("");
                }, e -> view.showError(e.getMessage()));

    }

    public void search(String query) {
        // Clearing comes first, so even a skipped one-character query leaves the list empty, with
        // no loading indicator.
        view.clearResults();

        // Single-character queries are not searched
        if (!query.isEmpty() && query.length() <= 1) {
            return;
        }

        view.showLoading();
        // Searching "ca" then "caf" gives ids 1 and 2; if the reply for "ca" arrives last, 1 != 2
        // and it is dropped.
        final int id = ++searchId;
        new SearchVenuesUseCase(lat, lng, query).execute(
                venues -> {
                    if (id != searchId) {
                        return;
                    }
                    view.hideLoading();
                    view.updateResults(venues);
                },
                e -> {
                    if (id != searchId) {
                        return;
                    }
                    view.hideLoading();
                    view.showError(e.getMessage());
                });
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    @Override
    public void destroy() {

    }
}
