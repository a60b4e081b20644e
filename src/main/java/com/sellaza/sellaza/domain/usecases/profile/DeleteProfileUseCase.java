/*
 * Asks the data-store mediator to delete the current profile, sending an integer reason code.
 * Success carries an untyped Object, and errors go to the error action.
 */
package com.sellaza.sellaza.domain.usecases.profile;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class DeleteProfileUseCase extends UseCase<Object> {

	private int reason;

	/**
	 * The reason is passed through as a plain int. No range check happens here.
	 */
	public DeleteProfileUseCase(int reason) {
		this.reason = reason;
	}

	@Override
	public void execute(Action1<Object> onSuccessAction, Action1<Throwable> onErrorAction) {
		super.execute(onSuccessAction, onErrorAction);
		SellazaApplication.getDataStoreMediator().deleteProfile(reason).subscribe(this);
	}
}
