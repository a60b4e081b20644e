/*
 * Fetches one dynamic popup by name from the data-store mediator. It builds a small query map
 * holding a token and the popup name as "id", then subscribes this use case to the result.
 */
package com.sellaza.sellaza.domain.usecases.popup;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.DynamicPopup;
import com.sellaza.sellaza.domain.usecases.UseCase;

import java.util.HashMap;

import rx.functions.Action1;

public class ObtainDynamicPopup extends UseCase<DynamicPopup> {

	private String popupName;

	/**
	 * The name given here is sent unchanged as the "id" query value.
	 */
	public ObtainDynamicPopup(String popupName) {
		this.popupName = popupName;
	}

	@Override
	public void execute(Action1<DynamicPopup> onSuccessAction, Action1<Throwable> onErrorAction) {
		super.execute(onSuccessAction, onErrorAction);
		// A new map is built on every call, so running execute again never carries over entries
		// from an earlier request.
		final HashMap<String, String> queryMap = new HashMap<>();
		queryMap.put("token", "YOUR_POPUP_API_TOKEN");
		queryMap.put("id", popupName);
		SellazaApplication.getDataStoreMediator().getDynamicPopup(queryMap).subscribe(this);
	}
}
