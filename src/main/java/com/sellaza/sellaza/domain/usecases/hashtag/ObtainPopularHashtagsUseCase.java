/*
 * Fetches one page of popular hashtags. The page and page size are kept as strings and placed in
 * the query as given, next to a fixed origin entry of "app".
 */
package com.sellaza.sellaza.domain.usecases.hashtag;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.Hashtag;
import com.sellaza.sellaza.domain.usecases.UseCase;

import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class ObtainPopularHashtagsUseCase extends UseCase<List<Hashtag>> {

    private String page;
    private String pageSize;

    public ObtainPopularHashtagsUseCase(String page, String pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void execute(Action1<List<Hashtag>> onSuccess, Action1<Throwable> onError) {
        super.execute(onSuccess, onError);

        HashMap<String, String> query = new HashMap<>();

        // Nothing here parses or checks these values, so a null or non-numeric string reaches the
        // mediator as it is.
        query.put("page", this.page);
        query.put("page_size", this.pageSize);
        query.put("origin", "app");

        SellazaApplication.getDataStoreMediator().listHashtags(query).subscribe(this);
    }
}
