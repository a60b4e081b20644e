/*
 * Archives the inbox conversation with the given user id through the mediator. The result is typed
 * as Object, so the success callback gets whatever the data store emits.
 */
package com.sellaza.sellaza.domain.usecases.conversation;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class ArchiveConversationUseCase extends UseCase<Object> {

    private int userId;

    public ArchiveConversationUseCase(int userId) {
        this.userId = userId;
    }

    @Override
    public void execute(Action1<Object> onSuccess, Action1<Throwable> onError) {
        super.execute(onSuccess, onError);

        SellazaApplication.getDataStoreMediator()
            .archiveInbox(userId)
            .subscribe(this);
    }
}
