/*
 * Contract for callback-style commands: results go to one Action1, errors to another, and one
 * overload adds an Action0.
 */
package com.sellaza.sellaza.domain.usecases;

import rx.functions.Action0;
import rx.functions.Action1;

public interface Command<T> {
    void execute(Action1<T> notifyFn, Action1<Throwable> errorNotifyFn);

    void execute(Action0 beforeCall, Action1<T> notify, Action1<Throwable> errorNotifyFn);
}
