/*
 * Loads the signed-in user's profile through the data-store mediator, using the user id the
 * mediator holds. Each returned User is marked as the current user. Caching is on by default and
 * can be turned off with noCache() before execute is called.
 */
package com.sellaza.sellaza.domain.usecases.profile;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.UseCase;

import java.util.HashMap;

import rx.functions.Action1;

public class ObtainMyProfileUseCase extends UseCase<User> {

	/**
	 * Always empty here; it is passed as the query for the profile request.
	 */
	HashMap<String, String> query = new HashMap<>();
	private boolean useCache = true;


	/**
	 * Returns this instance, so it can be chained, for example new
	 * ObtainMyProfileUseCase().noCache().execute(...).
	 */
	public ObtainMyProfileUseCase noCache() {
		useCache = false;
		return this;
	}

	@Override
	public void execute(Action1<User> onSuccessAction, Action1<Throwable> onErrorAction) {
		super.execute(onSuccessAction, onErrorAction);
		SellazaApplication.getDataStoreMediator().getProfile(SellazaApplication.getDataStoreMediator().getUserId(), query, useCache).map(user -> {
			// The profile was requested by the mediator's own user id, so it is always the current
			// user's.
			user.itsMe = true;
			return user;
		}).subscribe(this);
	}

}
