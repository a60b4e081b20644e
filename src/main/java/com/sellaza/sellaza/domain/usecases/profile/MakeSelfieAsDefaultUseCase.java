/*
 * Makes a given file the user's main selfie and saves the profile. It edits the User object in
 * place, then hands it to UpdateProfileUseCase with an empty success handler and stack-trace
 * printing on error. It is not a UseCase subclass, so callers get no result.
 */
package com.sellaza.sellaza.domain.usecases.profile;

import com.sellaza.sellaza.domain.models.File;
import com.sellaza.sellaza.domain.models.User;

public class MakeSelfieAsDefaultUseCase {

	private User user;
	private File file;

	public MakeSelfieAsDefaultUseCase(User user, File file) {
		this.user = user;
		this.file = file;
	}

	public void execute() {
		// The order matters: the in-memory user must be changed before it is sent for update.
		makeDefault();
		updateProfile();
	}

	private void makeDefault() {
		// The current main selfie is moved into the list before it is overwritten; reversing these
		// two lines would lose it.
		user.selfies.add(user.mainSelfie);
		user.mainSelfie = file;
	}

	/**
	 * The update result is ignored and errors are only printed, so the caller cannot tell whether
	 * the save worked.
	 */
	private void updateProfile() {
		new UpdateProfileUseCase(user).execute(user -> {

		}, Throwable::printStackTrace);
	}
}
