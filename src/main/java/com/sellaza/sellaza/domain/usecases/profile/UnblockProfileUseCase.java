/*
 * Asks the data-store mediator to unblock the user with the given id. The untyped result or any
 * error is forwarded to the callbacks passed to execute.
 */
package com.sellaza.sellaza.domain.usecases.profile;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class UnblockProfileUseCase extends UseCase<Object> {

	private int userId;

	public UnblockProfileUseCase(int userId) {
		this.userId = userId;
	}

	@Override
	public void execute(Action1<Object> onSuccessAction, Action1<Throwable> onErrorAction) {
		// Callbacks go to the base class before the request is subscribed.
		super.execute(onSuccessAction, onErrorAction);
		SellazaApplication.getDataStoreMediator().unBlockProfile(userId).subscribe(this);
	}
}
