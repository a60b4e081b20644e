/*
 * Sends a ProfilePreferences object to the data-store mediator as an update. The mediator returns
 * a ProfilePreferences value, which the success action receives.
 */
package com.sellaza.sellaza.domain.usecases.profile;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.ProfilePreferences;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class UpdateProfilePreferencesUseCase extends UseCase<ProfilePreferences> {

	private ProfilePreferences preferences;

	public UpdateProfilePreferencesUseCase(ProfilePreferences preferences) {
		// Kept by reference, so changes made to the object before execute runs are part of the
		// update.
		this.preferences = preferences;
	}

	@Override
	public void execute(Action1<ProfilePreferences> onSuccessAction, Action1<Throwable> onErrorAction) {
		// Callbacks are registered before subscribing to the update stream.
		super.execute(onSuccessAction, onErrorAction);
		SellazaApplication.getDataStoreMediator().updatePreferences(preferences).subscribe(this);
	}
}
