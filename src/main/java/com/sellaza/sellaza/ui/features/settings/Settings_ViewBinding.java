/*
 * Assigns the Settings fragment's account and security lists from the given source view, and both
 * ids are required. unbind nulls the lists and the target, and a second call throws
 * IllegalStateException.
 */
package com.sellaza.sellaza.ui.features.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.views.ExpandedListView;

public class Settings_ViewBinding implements Unbinder {
	private Settings target;

	public Settings_ViewBinding(Settings target, View source) {
		this.target = target;

		// Each list must be an ExpandedListView, or the typed lookup fails.
		target.accountList = Utils.findRequiredViewAsType(source, R.id.account_settings, "field 'accountList'", ExpandedListView.class);
		target.securityList = Utils.findRequiredViewAsType(source, R.id.security_settings, "field 'securityList'", ExpandedListView.class);
	}

	@Override
	public void unbind() {
		Settings target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.accountList = null;
		target.securityList = null;
	}
}
