/*
 * Logs the current user out through the data-store mediator, then clears the user id held by the
 * marketing tracker. The tracker is cleared right after subscribing, without waiting for the
 * logout result.
 */
package com.sellaza.sellaza.domain.usecases.profile;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class LogoutProfileUseCase extends UseCase<Object> {

	@Override
	public void execute(Action1<Object> onSuccessAction, Action1<Throwable> onErrorAction) {
		super.execute(onSuccessAction, onErrorAction);
		SellazaApplication.getDataStoreMediator().logout().subscribe(this);
		// Runs whether or not the logout later succeeds, because it is not tied to the callbacks.
		MarketingServices.get().trackerEventSetUserId(null);
	}
}
