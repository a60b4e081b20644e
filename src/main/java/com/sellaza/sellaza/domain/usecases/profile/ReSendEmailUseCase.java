/*
 * Asks the data-store mediator to resend the email. It takes no parameters and reports the untyped
 * outcome to the success or error action.
 */
package com.sellaza.sellaza.domain.usecases.profile;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class ReSendEmailUseCase extends UseCase<Object> {

		@Override
		public void execute(Action1<Object> onSuccessAction, Action1<Throwable> onErrorAction) {
				// Register the callbacks before subscribing to the request.
				super.execute(onSuccessAction, onErrorAction);
				SellazaApplication.getDataStoreMediator().resendEmail().subscribe(this);
		}

}
