/*
 * Declares Retrofit calls to the Foursquare venues API, each returning an RxJava Observable that
 * emits the parsed response.
 */
package com.sellaza.sellaza.data.datastores.net;

import com.sellaza.sellaza.data.datastores.net.entities.FoursquareResult;
import com.sellaza.sellaza.data.datastores.net.entities.FoursquareResults;

import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

import rx.Observable;

public interface FoursquareRepository {

    /**
     * Each entry of params becomes a query parameter on the search request.
     */
    @GET("/v2/venues/search")
    Observable<FoursquareResults> getSearch(@QueryMap Map<String, String> params);

    /**
     * venueId is substituted into the {venueId} path segment.
     */
    @GET("/v2/venues/{venueId}")
    Observable<FoursquareResult> getVenue(@Path("venueId") String venueId,
                                          @QueryMap Map<String, String> params);
}
