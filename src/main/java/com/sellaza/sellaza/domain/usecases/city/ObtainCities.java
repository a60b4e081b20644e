/*
 * Lists cities, optionally filtered by a search term that is set through search before execute.
 */
package com.sellaza.sellaza.domain.usecases.city;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.CityModel;
import com.sellaza.sellaza.domain.usecases.UseCase;

import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class ObtainCities extends UseCase<List<CityModel>> {

    private HashMap<String, String> query;

    /**
     * Replaces any earlier query, so only the last term counts; the page is fixed at 1 with 20
     * entries.
     */
    public ObtainCities search(String search) {
        this.query = new HashMap<>();
        this.query.put("query", search);
        this.query.put("page", "1");
        this.query.put("page_size", "20");

        return this;
    }

    @Override
    public void execute(Action1<List<CityModel>> onSuccess, Action1<Throwable> onError) {
        super.execute(onSuccess, onError);
        // Without a search, the mediator receives an empty map rather than null.
        SellazaApplication.getDataStoreMediator()
            .listCities(this.query != null ? this.query : new HashMap<>())
            .subscribe(this);
    }
}
