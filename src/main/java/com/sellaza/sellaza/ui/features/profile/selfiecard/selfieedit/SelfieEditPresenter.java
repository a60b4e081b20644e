/*
 * Holds the user the dialog edits; setup and destroy do nothing, and the dialog reads the user and
 * asks whether any photo exists.
 */
package com.sellaza.sellaza.ui.features.profile.selfiecard.selfieedit;

import com.sellaza.sellaza.domain.models.User;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class SelfieEditPresenter extends MeigicPresenter<SelfieEditView> {
	
	private User user;
	
	public SelfieEditPresenter(SelfieEditView view, User user) {
		super(view);
		this.user = user;
	}
	
	@Override
	public void setup() {
	
	}
	
	@Override
	public void destroy() {
	
	}
	
	public User getUser() {
		return user;
	}
	
	public boolean userHasNoPhotos() {
		// Requires a non-null user; true only with no mainSelfie and selfies null or empty, so a
		// single selfie gives false.
		return user.mainSelfie == null && (user.selfies == null || user.selfies.isEmpty());
	}
}
