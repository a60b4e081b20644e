/*
 * Sends one message through the mediator's create call. The message the data store returns goes to
 * the success callback, and any error goes to the error callback.
 */
package com.sellaza.sellaza.domain.usecases.chat;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.Message;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class SendMessageUseCase extends UseCase<Message> {

    private Message message;

    public SendMessageUseCase(Message message) {
        this.message = message;
    }

    @Override
    public void execute(Action1<Message> onSuccess, Action1<Throwable> onError) {
        super.execute(onSuccess, onError);
        SellazaApplication
                .getDataStoreMediator()
                .createMessage(this.message)
                .subscribe(this);
    }
}
