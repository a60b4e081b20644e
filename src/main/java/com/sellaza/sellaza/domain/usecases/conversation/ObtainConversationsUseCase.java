/*
 * Requests one page of conversations in a chosen sort order and passes the combined results model
 * to the callbacks. All three parameters are fixed at construction, and execute turns them into
 * string query entries each time it runs.
 */
package com.sellaza.sellaza.domain.usecases.conversation;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.ResultsConversationsModel;
import com.sellaza.sellaza.domain.usecases.UseCase;

import java.util.HashMap;

import rx.functions.Action1;

public class ObtainConversationsUseCase extends UseCase<ResultsConversationsModel> {

    private int pageSize;
    private int pageNum;
    private String sortOrder;

    public ObtainConversationsUseCase(int pageSize, int pageNum, String sortOrder) {
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.sortOrder = sortOrder;
    }

    @Override
    public void execute(Action1<ResultsConversationsModel> onSuccess, Action1<Throwable> onError) {
        super.execute(onSuccess, onError);
        HashMap<String, String> query = new HashMap<>();

        // With pageNum 1 and pageSize 10, the entries are page "1" and page_size "10".
        query.put("page", String.valueOf(pageNum));
        query.put("page_size", String.valueOf(pageSize));
        // The sort order is passed unchanged; a null value still goes in, since HashMap accepts
        // null values.
        query.put("sort_by", sortOrder);

        SellazaApplication
                .getDataStoreMediator()
                .listConversations(query)
                .subscribe(this);
    }
}
