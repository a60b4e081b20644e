/*
 * Marks the user with the given id as a favourite through the data-store mediator. The untyped
 * result or any error is forwarded to the callbacks passed to execute.
 */
package com.sellaza.sellaza.domain.usecases.profile;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class FavProfileUseCase extends UseCase<Object> {

	private int userId;

	public FavProfileUseCase(int userId) {
		this.userId = userId;
	}

	@Override
	public void execute(Action1<Object> onSuccessAction, Action1<Throwable> onErrorAction) {
		// Callbacks go to the base class before subscribing, so a result that arrives immediately
		// still reaches them.
		super.execute(onSuccessAction, onErrorAction);
		SellazaApplication.getDataStoreMediator().favProfile(userId).subscribe(this);
	}
}
