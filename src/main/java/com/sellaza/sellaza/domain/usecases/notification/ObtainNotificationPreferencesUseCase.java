/*
 * Fetches the notification preferences list from the application's data-store mediator and hands
 * it to the caller's callbacks. This is the three-callback form of execute, so a start action is
 * passed to the base class along with the success and error actions.
 */
package com.sellaza.sellaza.domain.usecases.notification;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.NotificationPreference;
import com.sellaza.sellaza.domain.usecases.UseCase;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class ObtainNotificationPreferencesUseCase extends UseCase<List<NotificationPreference>> {

	@Override
	public void execute(Action0 onStartAction, Action1<List<NotificationPreference>> onSuccessAction, Action1<Throwable> onErrorAction) {
		// Hand the callbacks to the base class first, so they are in place before the subscription
		// below can deliver a result or an error.
		super.execute(onStartAction, onSuccessAction, onErrorAction);
		SellazaApplication.getDataStoreMediator().getNotificationPreferences().subscribe(this);
	}
}
