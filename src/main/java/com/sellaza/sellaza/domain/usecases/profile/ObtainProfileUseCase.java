/*
 * Loads a profile by id through the data-store mediator, then fills in two derived flags on the
 * returned User before the success action sees it. Two fluent setters configure the request before
 * execute: noCache() turns caching off, and privateMode() adds a query flag. hasColdData is set
 * from a count of optional attributes. itsMe is set by comparing the profile's id with the
 * mediator's user id.
 */
package com.sellaza.sellaza.domain.usecases.profile;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.UseCase;

import java.util.HashMap;

import rx.functions.Action1;

public class ObtainProfileUseCase extends UseCase<User> {

	/**
	 * Starts empty. Only privateMode() adds to it.
	 */
	HashMap<String, String> query = new HashMap<>();
	private int profileId;
	private boolean useCache = true;

	public ObtainProfileUseCase(int profileId) {
		this.profileId = profileId;
	}

	public ObtainProfileUseCase noCache() {
		useCache = false;
		return this;
	}

	public ObtainProfileUseCase privateMode() {
		// Calling this twice writes the same key again, so the request still carries one
		// private_mode entry.
		query.put("private_mode", "1");
		return this;
	}

	@Override
	public void execute(Action1<User> onSuccessAction, Action1<Throwable> onErrorAction) {
		super.execute(onSuccessAction, onErrorAction);
		SellazaApplication.getDataStoreMediator().getProfile(profileId, query, useCache).map(user -> {
			// True when at least one attribute is set. For example, height and smoker set gives 2
			// > 0, which is true; all attributes null gives 0, which is false.
			user.hasColdData = countColdData(user) > 0;
			user.itsMe = user.userId == SellazaApplication.getDataStoreMediator().getUserId();
			return user;
		}).subscribe(this);
	}

	/**
	 * Counts how many of twelve optional attributes are non-null, one point each, so the result
	 * ranges from 0 to 12.
	 */
	private int countColdData(User user) {
		int count = 0;
		if (user.height != null) {
			count += 1;
		}
		if (user.weight != null) {
			count += 1;
		}
		if (user.hairColor != null) {
			count += 1;
		}
		if (user.eyes != null) {
			count += 1;
		}
		if (user.civilStatus != null) {
			count += 1;
		}
		if (user.tattoos != null) {
			count += 1;
		}
		if (user.piercings != null) {
			count += 1;
		}
		if (user.complexion != null) {
			count += 1;
		}
		if (user.education != null) {
			count += 1;
		}
		if (user.smoker != null) {
			count += 1;
		}
		if (user.pet != null) {
			count += 1;
		}
		if (user.children != null) {
			count += 1;
		}
		return count;
	}

}
