/*
 * Loads one page of profile chemistry results through the data-store mediator. The page number and
 * page size are sent as "page" and "page_size" query values. The resulting list of users goes to
 * the success action.
 */
package com.sellaza.sellaza.domain.usecases.profile;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.UseCase;

import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class ObtainProfileChemistryUseCase extends UseCase<List<User>> {

	private String page;
	private String pageSize;

	/**
	 * Both values are strings and are passed unchanged, for example "2" and "20".
	 */
	public ObtainProfileChemistryUseCase(String page, String pageSize) {
		this.page = page;
		this.pageSize = pageSize;
	}

	@Override
	public void execute(Action1<List<User>> onSuccessAction, Action1<Throwable> onErrorAction) {
		super.execute(onSuccessAction, onErrorAction);
		// The map is rebuilt on each call, so every execute sends only these two keys.
		HashMap<String, String> query = new HashMap<>();
		query.put("page", page);
		query.put("page_size", pageSize);
		SellazaApplication.getDataStoreMediator().listProfileChemistry(query).subscribe(this);
	}
}
