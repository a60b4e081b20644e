/*
 * Asks the data-store mediator to block the user with the given id. The returned string result, or
 * any error, reaches the callbacks passed to execute.
 */
package com.sellaza.sellaza.domain.usecases.profile;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class BlockProfileUseCase extends UseCase<String> {

	private int userId;

	public BlockProfileUseCase(int userId) {
		this.userId = userId;
	}

	@Override
	public void execute(Action1<String> onSuccessAction, Action1<Throwable> onErrorAction) {
		// The callbacks must be registered before subscribing, because the mediator's stream may
		// emit as soon as it is subscribed.
		super.execute(onSuccessAction, onErrorAction);
		SellazaApplication.getDataStoreMediator().blockProfile(userId).subscribe(this);
	}
}
