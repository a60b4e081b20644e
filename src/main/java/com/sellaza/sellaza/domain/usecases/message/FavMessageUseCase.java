/*
 * Marks one message as a favourite and passes the result to the caller's callbacks. The class is
 * itself the Rx subscriber: execute stores the two callbacks and subscribes this object to the
 * mediator's favMessage stream, so each emitted Message goes to success and any error goes to
 * failure.
 */
package com.sellaza.sellaza.domain.usecases.message;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.Message;

import rx.Subscriber;
import rx.functions.Action1;

@RxLogSubscriber
public class FavMessageUseCase extends Subscriber<Message> {
    private Action1<Message> success;
    private Action1<Throwable> failure;
    private int messageId;

    /**
     * The id is fixed at construction, so each instance targets exactly one message.
     */
    public FavMessageUseCase(int messageId) {
        this.messageId = messageId;
    }

    /**
     * Both callbacks are stored before subscribe because onNext and onError read these fields and
     * the stream may emit on the subscribing thread.
     */
    public void execute(final Action1<Message> success, final Action1<Throwable> failure){
        this.success = success;
        this.failure = failure;
        SellazaApplication.getDataStoreMediator().favMessage(messageId).subscribe(this);
    }
    /**
     * Completion is deliberately a no-op; the caller hears only about values and errors.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        failure.call(e);
    }

    @Override
    public void onNext(Message message) {
        success.call(message);
    }
}
