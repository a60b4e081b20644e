/*
 * Loads one page of messages exchanged with a given user. The constructor sets the user, page and
 * page size, and the chained privateMode and cached setters must be called before execute. Execute
 * builds the query map and passes it, with the cache flag, to the mediator.
 */
package com.sellaza.sellaza.domain.usecases.chat;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.Message;
import com.sellaza.sellaza.domain.usecases.UseCase;

import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class ObtainChatUseCase extends UseCase<List<Message>> {

    private boolean privateMode = false;

    /**
     * Defaults to true, so messages may come from cache unless cached(false) is called.
     */
    private boolean fromCache = true;

    private int pageNum;

    private int pageSize;

    private int fromUserId;

    public ObtainChatUseCase(int fromUserId, int pageSize, int pageNum) {
        this.fromUserId = fromUserId;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
    }

    public ObtainChatUseCase privateMode() {
        this.privateMode = true;
        return this;
    }

    public ObtainChatUseCase cached(boolean cache) {
        this.fromCache = cache;
        return this;
    }

    @Override
    public void execute(Action1<List<Message>> onSuccess, Action1<Throwable> onError) {
        super.execute(onSuccess, onError);
        HashMap<String, String> query = new HashMap<>();

        // With pageNum 2 and pageSize 20, the query holds page "2" and page_size "20".
        query.put("page", String.valueOf(pageNum));
        query.put("page_size", String.valueOf(pageSize));

        // The key is added only when private mode is set, and nothing here can remove it.
        if (privateMode){
            query.put("private_mode", "true");
        }


        SellazaApplication.getDataStoreMediator().listMessages(fromUserId, fromCache, query)
            .subscribe(this);
    }
}
