/*
 * Records through the data-store mediator that the profile with the given id was visited. The
 * untyped result or any error is passed to the callbacks given to execute.
 */
package com.sellaza.sellaza.domain.usecases.profile;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class MarkVisitedProfileUseCase extends UseCase<Object> {

	private int userId;


	public MarkVisitedProfileUseCase(int userId) {
		this.userId = userId;
	}

	@Override
	public void execute(Action1<Object> onSuccessAction, Action1<Throwable> onErrorAction) {
		// Callbacks are registered first, so they are ready when the mediator's stream emits.
		super.execute(onSuccessAction, onErrorAction);
		SellazaApplication.getDataStoreMediator().markVisitedProfile(userId).subscribe(this);
	}
}
