/*
 * Removes the user with the given id from favourites through the data-store mediator. The untyped
 * result or any error reaches the callbacks passed to execute.
 */
package com.sellaza.sellaza.domain.usecases.profile;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class UnfavProfileUseCase extends UseCase<Object> {

	private int userId;

	public UnfavProfileUseCase(int userId) {
		this.userId = userId;
	}

	@Override
	public void execute(Action1<Object> onSuccessAction, Action1<Throwable> onErrorAction) {
		// Callbacks are registered before subscribing, so an immediate emission is not missed.
		super.execute(onSuccessAction, onErrorAction);
		SellazaApplication.getDataStoreMediator().unfavProfile(userId).subscribe(this);
	}
}
