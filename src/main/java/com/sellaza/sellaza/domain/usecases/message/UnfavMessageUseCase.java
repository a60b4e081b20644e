/*
 * Removes one message from favourites, using the same self-subscribing pattern as the favourite
 * case. The stream's element type is Object, so success receives whatever the mediator emits
 * untouched. execute stores the callbacks, then subscribes this object. Errors reach failure, and
 * completion is ignored.
 */
package com.sellaza.sellaza.domain.usecases.message;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.sellaza.sellaza.SellazaApplication;

import rx.Subscriber;
import rx.functions.Action1;

@RxLogSubscriber
public class UnfavMessageUseCase extends Subscriber<Object> {
    private Action1<Object> success;
    private Action1<Throwable> failure;
    private int messageId;

    public UnfavMessageUseCase(int messageId) {
        this.messageId = messageId;
    }

    /**
     * The callbacks must be assigned before subscribing, since onNext and onError dereference
     * them.
     */
    public void execute(final Action1<Object> success, final Action1<Throwable> failure){
        this.success = success;
        this.failure = failure;
        SellazaApplication.getDataStoreMediator().unfavMessage(messageId).subscribe(this);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        this.failure.call(e);
    }

    @Override
    public void onNext(Object o) {
        this.success.call(o);
    }
}
