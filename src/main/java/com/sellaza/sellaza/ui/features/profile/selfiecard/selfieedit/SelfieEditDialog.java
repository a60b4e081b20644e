/*
 * Shows a small picker for a user's selfie: take a photo, choose one from the gallery, or delete
 * one. The user comes from the fragment arguments into the presenter, and each click hands the
 * work to a SelfieUploadHelper built from that user. The helper reports back through a callback
 * with a changed flag and a user; a changed user is passed to updateAction, and the dialog closes
 * either way. The fragment's saved-state and activity-result hooks are forwarded to the same
 * helper, so it must already exist when they fire.
 */
package com.sellaza.sellaza.ui.features.profile.selfiecard.selfieedit;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.features.profile.helpers.SelfieUploadHelper;

import org.webpartners.meigic.views.MeigicDialog;

import rx.functions.Action0;
import rx.functions.Action1;

public class SelfieEditDialog extends MeigicDialog<SelfieEditPresenter, SelfieEditView> implements SelfieEditView {
	
	@BindView(R.id.feature_profile_selfiecard_dialog_delete_photo)
	View deletePhotoOption;
	@BindView(R.id.feature_profile_selfiecard_dialog_delete_photo_divider)
	View deletePhotoOptionDivider;
	
	private SelfieUploadHelper uploadHelper;
	
	private Action0 errorAction;
	private Action1<User> updateAction;
	/**
	 * Set by build and read only in initView, where it decides whether delete is offered.
	 */
	private SelfieEditDialogFrom selfieEditDialogFrom = SelfieEditDialogFrom.SELFIE_CARD;
	
	public static SelfieEditDialog build(SelfieEditDialogFrom from){
		SelfieEditDialog dialog = new SelfieEditDialog();
		dialog.setSelfieEditDialogFrom(from);
		return dialog;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(), R.style.BetterLuckDialogTheme);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}
	
	@Override
	protected SelfieEditPresenter initPresenter() {
		// The arguments must hold a User under this key; initView reads presenter.getUser(), so
		// the presenter has to exist first.
		return new SelfieEditPresenter(this,getArguments().getParcelable("profile_user_parcelable"));
	}
	
	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// No parent is passed because the Dialog from onCreateDialog provides the window.
		View view = getActivity().getLayoutInflater().inflate(R.layout.feature_profile_selfiecard_dialog, null);
		
		ButterKnife.bind(this,view);
		
		// Every click handler and lifecycle hook below uses uploadHelper, so they all rely on
		// initView having run.
		uploadHelper = new SelfieUploadHelper(getContext(),presenter.getUser());
		
		// Delete is hidden during onboarding or when the user has no photos, e.g. mainSelfie null
		// and selfies an empty list.
		if(selfieEditDialogFrom == SelfieEditDialogFrom.ONBOARDING || presenter.userHasNoPhotos()){
			deletePhotoOption.setVisibility(View.GONE);
			deletePhotoOptionDivider.setVisibility(View.GONE);
		}
		
		return view;
	}
	
	@OnClick(R.id.feature_profile_selfiecard_dialog_take_photo)
	void clickOnTakePhoto() {
		uploadHelper.takePhoto();
	}
	
	@OnClick(R.id.feature_profile_selfiecard_dialog_from_gallery)
	void clickOnFromGallery() {
		uploadHelper.getFromGallery();
	}
	
	@OnClick(R.id.feature_profile_selfiecard_dialog_delete_photo)
	void clickOnDeletePhoto() {
		// Only a changed result reaches updateAction, so setUpdateAction must have been called by
		// then; the dialog is dismissed in both branches, allowing state loss so it can close
		// after state was saved.
		uploadHelper.deletePhoto((changed, user) -> {
			if(changed) {
				updateAction.call(user);
				dismissAllowingStateLoss();
			} else {
				dismissAllowingStateLoss();
			}
		});
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The helper returns an action rather than acting, so call() runs it at once.
		uploadHelper.onSaveInstanceState(outState).call();
	}
	
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		uploadHelper.onRestoreInstanceState(savedInstanceState).call();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Photo results go through the same changed-then-dismiss handling as delete.
		uploadHelper.onActivityResult(requestCode, resultCode, data, (changed, user) -> {
			if(changed) {
				updateAction.call(user);
				dismissAllowingStateLoss();
			} else {
				dismissAllowingStateLoss();
			}
		}).call();
	}
	
	public void setUpdateAction(Action1<User> updateAction) {
		this.updateAction = updateAction;
	}
	
	@Override
	public void show(FragmentManager manager, String tag) {
		// Nothing is added once the manager is destroyed; commitAllowingStateLoss lets the add go
		// through after state is saved, though it may then be lost on restore.
		if(!manager.isDestroyed()) {
			manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
		}
	}
	
	public void setErrorAction(Action0 errorAction) { this.errorAction = errorAction; }
	
	public void setSelfieEditDialogFrom(SelfieEditDialogFrom selfieEditDialogFrom) {
		this.selfieEditDialogFrom = selfieEditDialogFrom;
	}
	
	public enum SelfieEditDialogFrom{
		ONBOARDING,SELFIE_CARD
	}
}
