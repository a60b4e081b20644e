/*
 * Links the dialog to its layout. It finds the delete option, its divider and the two photo
 * options by id, and stores the delete option and divider in the dialog's fields. It also attaches
 * click listeners that call the matching click method, and these ignore rapid repeated taps. The
 * option views are kept here so unbind can detach their listeners; unbind works once per binding.
 */
package com.sellaza.sellaza.ui.features.profile.selfiecard.selfieedit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class SelfieEditDialog_ViewBinding implements Unbinder {
	private SelfieEditDialog target;
	
	private View view2131296842;
	private View view2131296845;
	private View view2131296844;
	
	public SelfieEditDialog_ViewBinding(final SelfieEditDialog target, View source) {
		this.target = target;
		
		View view;
		// findRequiredView throws if the id is absent, and the message names the field and method
		// for that error.
		view = Utils.findRequiredView(source, R.id.feature_profile_selfiecard_dialog_delete_photo, "field 'deletePhotoOption' and method 'clickOnDeletePhoto'");
		target.deletePhotoOption = view;
		view2131296842 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.clickOnDeletePhoto();
			}
		});
		target.deletePhotoOptionDivider = Utils.findRequiredView(source, R.id.feature_profile_selfiecard_dialog_delete_photo_divider, "field 'deletePhotoOptionDivider'");
		view = Utils.findRequiredView(source, R.id.feature_profile_selfiecard_dialog_take_photo, "method 'clickOnTakePhoto'");
		view2131296845 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.clickOnTakePhoto();
			}
		});
		view = Utils.findRequiredView(source, R.id.feature_profile_selfiecard_dialog_from_gallery, "method 'clickOnFromGallery'");
		view2131296844 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.clickOnFromGallery();
			}
		});
	}
	
	@Override
	public void unbind() {
		SelfieEditDialog target = this.target;
		// A second unbind finds target null and throws instead of clearing twice.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.deletePhotoOption = null;
		target.deletePhotoOptionDivider = null;
		
		// Listeners are removed and references dropped so these views no longer point back to the
		// dialog.
		view2131296842.setOnClickListener(null);
		view2131296842 = null;
		view2131296845.setOnClickListener(null);
		view2131296845 = null;
		view2131296844.setOnClickListener(null);
		view2131296844 = null;
	}
}
