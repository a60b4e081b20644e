/*
 * Searches venues near a coordinate that match a text query. Execute builds the request parameters
 * and merges every emitted batch of venues into a single list before it reaches the success
 * callback.
 */
package com.sellaza.sellaza.domain.usecases.foursquare;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.FoursquareVenue;
import com.sellaza.sellaza.domain.usecases.UseCase;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class SearchVenuesUseCase extends UseCase<List<FoursquareVenue>> {

    private double lat;
    private double lng;


    private String search;

    public SearchVenuesUseCase(double lat, double lng, String search) {
        this.lat = lat;
        this.lng = lng;
        this.search = search;
    }

    @Override
    public void execute(Action1<List<FoursquareVenue>> onSuccess, Action1<Throwable> onError) {
        super.execute(onSuccess, onError);

        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("client_id", "YOUR_FOURSQUARE_CLIENT_ID");
        hashMap.put("client_secret", "YOUR_FOURSQUARE_CLIENT_SECRET");
        hashMap.put("v", "20130815");

        // toPlainString keeps coordinates out of scientific notation: a latitude of 0.00001 gives
        // "0.000010" rather than Double's "1.0E-5".
        hashMap.put("ll", BigDecimal.valueOf(lat).toPlainString() + "," + BigDecimal.valueOf(lng).toPlainString());

        hashMap.put("query", search);
        hashMap.put("limit", "50");
        hashMap.put("radius", "100000");

        SellazaApplication.getDataStoreMediator().getVenues(hashMap)
                .map(foursquareResults -> foursquareResults.response.venues)
                .scan(new ArrayList<FoursquareVenue>(), (collected, page) -> {

                    ArrayList<FoursquareVenue> arrayList = new ArrayList<>(collected);
                    Collections.addAll(arrayList, page);

                    return arrayList;
                })
                .last()
                .subscribe(this);

    }
}
