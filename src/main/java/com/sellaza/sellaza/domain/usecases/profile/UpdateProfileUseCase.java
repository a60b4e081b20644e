/*
 * Sends the given User to the data-store mediator as a profile update. The User returned by the
 * mediator is delivered to the success action. MakeSelfieAsDefaultUseCase uses this class after
 * changing a user's selfies.
 */
package com.sellaza.sellaza.domain.usecases.profile;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class UpdateProfileUseCase extends UseCase<User> {

    private User user;

    public UpdateProfileUseCase(User user) {
        // Kept by reference. Whatever state the object has when execute runs is what gets sent.
        this.user = user;
    }

    @Override
    public void execute(Action1<User> onSuccessAction, Action1<Throwable> onErrorAction) {
        // The callbacks are registered before the update request is subscribed.
        super.execute(onSuccessAction, onErrorAction);
        SellazaApplication.getDataStoreMediator().updateProfile(user).subscribe(this);
    }


}
