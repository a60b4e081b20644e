/*
 * Loads one page of moment likes. The page and page size strings are built into a query map, and
 * the emitted list of Moment goes to the base success callback.
 */
package com.sellaza.sellaza.domain.usecases.moment;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.usecases.UseCase;

import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class ObtainMomentLikes extends UseCase<List<Moment>> {
    private String page;
    private String pageSize;

    public ObtainMomentLikes(String page, String pageSize){
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void execute(final Action1<List<Moment>> success, final Action1<Throwable> failure) {
        super.execute(success, failure);
        // The string values are forwarded unchanged, so a non-numeric page reaches the data layer
        // as is.
        HashMap<String, String> query = new HashMap<>();
        query.put("page", page);
        query.put("page_size", pageSize);
        SellazaApplication.getDataStoreMediator().listMomentLikes(query).subscribe(this);
    }
}
