/*
 * Fetches the current user's UserMeModel from the data-store mediator. The result or any error is
 * delivered to the success or error action given to execute.
 */
package com.sellaza.sellaza.domain.usecases.profile;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.UserMeModel;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class ObtainProfileMeUseCase extends UseCase<UserMeModel> {

		@Override
		public void execute(Action1<UserMeModel> onSuccessAction, Action1<Throwable> onErrorAction) {
				// Callbacks are registered before subscribing, so they are ready when the stream
				// emits.
				super.execute(onSuccessAction, onErrorAction);
				SellazaApplication.getDataStoreMediator().getProfileMe().subscribe(this);
		}
}
