/*
 * Calls the mediator's favInbox for the given user id. Whatever it emits, typed as Object, goes to
 * the success callback, and any failure goes to the error callback.
 */
package com.sellaza.sellaza.domain.usecases.conversation;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class FavConversationUseCase extends UseCase<Object> {

    private int userId;

    public FavConversationUseCase(int userId) {
        this.userId = userId;
    }

    @Override
    public void execute(Action1<Object> onSuccess, Action1<Throwable> onError) {
        super.execute(onSuccess, onError);

        SellazaApplication.getDataStoreMediator()
            .favInbox(userId)
            .subscribe(this);
    }
}
