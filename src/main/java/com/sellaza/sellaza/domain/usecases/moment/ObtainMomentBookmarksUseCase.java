/*
 * Loads one page of favourite moments. Page and page size are passed as strings in a query map,
 * and the resulting list of UserMoment is delivered through the base UseCase callbacks.
 */
package com.sellaza.sellaza.domain.usecases.moment;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.UserMoment;
import com.sellaza.sellaza.domain.usecases.UseCase;

import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class ObtainMomentBookmarksUseCase extends UseCase<List<UserMoment>> {

    private String page;
    private String pageSize;

    public ObtainMomentBookmarksUseCase(String page, String pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void execute(final Action1<List<UserMoment>> success, final Action1<Throwable> failure) {
        super.execute(success, failure);
        // The keys page and page_size match those used by the combined bookmarks query. The values
        // go through as given, without parsing or range checks.
        HashMap<String, String> query = new HashMap<>();
        query.put("page", page);
        query.put("page_size", pageSize);
        SellazaApplication.getDataStoreMediator().listFavouriteMoments(query).subscribe(this);
    }
}
