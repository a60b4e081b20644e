package com.sellaza.sellaza.domain.usecases;

import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Subclasses store the callbacks through super.execute and then subscribe this instance to their
 * observable; use each instance for one execute call. The Action0 of the three-argument form runs
 * on completion, after every result has been delivered.
 */
public class UseCase<T> extends Subscriber<T> implements Command<T> {
    private Action0 completed;
    private Action1<T> success;
    private Action1<Throwable> failure;

    @Override
    public void execute(Action1<T> notifyFn, Action1<Throwable> errorNotifyFn) {
        this.success = notifyFn;
        this.failure = errorNotifyFn;
    }

    @Override
    public void execute(Action0 completed, Action1<T> notify, Action1<Throwable> errorNotifyFn) {
        this.completed = completed;
        this.success = notify;
        this.failure = errorNotifyFn;
    }

    @Override
    public void onCompleted() {
        if (completed != null) completed.call();
    }

    @Override
    public void onError(Throwable e) {
        failure.call(e);
    }

    @Override
    public void onNext(T t) {
        success.call(t);
    }
}
