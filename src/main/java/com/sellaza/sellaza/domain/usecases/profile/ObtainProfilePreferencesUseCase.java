/*
 * Fetches the profile preferences from the data-store mediator. The ProfilePreferences result or
 * any error is delivered to the callbacks given to execute.
 */
package com.sellaza.sellaza.domain.usecases.profile;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.ProfilePreferences;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class ObtainProfilePreferencesUseCase extends UseCase<ProfilePreferences> {

	@Override
	public void execute(Action1<ProfilePreferences> onSuccessAction, Action1<Throwable> onErrorAction) {
		// The base class receives the callbacks first, before the preferences request is
		// subscribed.
		super.execute(onSuccessAction, onErrorAction);
		SellazaApplication.getDataStoreMediator().getPreferences().subscribe(this);
	}
}
