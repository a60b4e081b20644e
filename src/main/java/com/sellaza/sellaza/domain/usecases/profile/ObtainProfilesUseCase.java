/*
 * Lists profiles from the data-store mediator using a query map supplied by the caller. This is
 * the three-callback execute, so a start action is registered with the base class along with the
 * success and error actions.
 */
package com.sellaza.sellaza.domain.usecases.profile;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.UseCase;

import java.util.HashMap;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class ObtainProfilesUseCase extends UseCase<List<User>> {

	/**
	 * Kept by reference, so entries the caller adds before execute are included in the request.
	 */
	private HashMap<String, String> query;

	public ObtainProfilesUseCase(HashMap<String, String> query) {
		this.query = query;
	}

	@Override
	public void execute(Action0 onStartAction, Action1<List<User>> onSuccessAction, Action1<Throwable> onErrorAction) {
		// All three callbacks are registered before the list request is subscribed.
		super.execute(onStartAction, onSuccessAction, onErrorAction);
				SellazaApplication.getDataStoreMediator().listProfiles(query).subscribe(this);
		}
}
