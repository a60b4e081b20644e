/*
 * Declares one Retrofit call that fetches a list of dynamic popups, using caller-supplied query
 * options, as an Observable.
 */
package com.sellaza.sellaza.data.datastores.net;

import com.sellaza.sellaza.domain.models.DynamicPopup;

import java.util.List;
import java.util.Map;

import retrofit.http.GET;
import retrofit.http.QueryMap;

import rx.Observable;

public interface WebSellazaRepository {

    @GET("/murdock/single.php")
    Observable<List<DynamicPopup>> getDynamicPopup(@QueryMap Map<String, String> options);
}
