/*
 * Asks the data-store mediator to hide the profile with the given id. The outcome is an untyped
 * Object, delivered to the success or error action given to execute.
 */
package com.sellaza.sellaza.domain.usecases.profile;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class HideProfileUseCase extends UseCase<Object> {

    private int userId;

    public HideProfileUseCase(int userId) {
        this.userId = userId;
    }

    @Override
    public void execute(Action1<Object> onSuccessAction, Action1<Throwable> onErrorAction) {
        // Registering the callbacks first ensures they are set before the hide request's stream is
        // subscribed.
        super.execute(onSuccessAction, onErrorAction);
        SellazaApplication.getDataStoreMediator().hideProfile(userId).subscribe(this);
    }


}
