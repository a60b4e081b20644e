/*
 * Sends two password strings to the data-store mediator as a password update. Both are passed in
 * the same order they were given. No comparison or check of the two values happens here.
 */
package com.sellaza.sellaza.domain.usecases.profile;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class UpdatePasswordUseCase extends UseCase<Object> {

	private String password1;
	private String password2;

	/**
	 * Stored as given and sent unchanged when execute runs.
	 */
	public UpdatePasswordUseCase(String password1, String password2) {
		this.password1 = password1;
		this.password2 = password2;
	}

	@Override
	public void execute(Action1<Object> onSuccessAction, Action1<Throwable> onErrorAction) {
		// The success and error actions are registered before the update request is subscribed.
		super.execute(onSuccessAction, onErrorAction);
		SellazaApplication.getDataStoreMediator().updatePassword(password1, password2).subscribe(this);
	}
}
