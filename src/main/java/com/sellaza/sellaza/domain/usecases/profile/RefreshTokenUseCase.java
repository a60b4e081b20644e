/*
 * Requests a new Token from the data-store mediator and delivers it to the success action. Any
 * failure goes to the error action.
 */
package com.sellaza.sellaza.domain.usecases.profile;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.data.datastores.net.entities.Token;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class RefreshTokenUseCase extends UseCase<Token> {

	@Override
	public void execute(Action1<Token> onSuccessAction, Action1<Throwable> onErrorAction) {
		// The callbacks must be in place before subscribing, because the token stream may emit
		// right away.
		super.execute(onSuccessAction, onErrorAction);
		SellazaApplication.getDataStoreMediator().refreshToken().subscribe(this);
	}
}
