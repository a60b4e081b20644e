/*
 * Binds a settings row's text and icon views into SettingsAdapter.ViewHolder; unbind clears them
 * and throws if they are already cleared.
 */
package com.sellaza.sellaza.ui.features.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class SettingsAdapter$ViewHolder_ViewBinding implements Unbinder {
	private SettingsAdapter.ViewHolder target;

	public SettingsAdapter$ViewHolder_ViewBinding(SettingsAdapter.ViewHolder target, View source) {
		this.target = target;

		target.text = Utils.findRequiredViewAsType(source, R.id.feature_menu_settings_item_text, "field 'text'", TextView.class);
		// Bound as a plain View; the adapter only toggles its visibility.
		target.icon = Utils.findRequiredView(source, R.id.feature_menu_settings_item_icon, "field 'icon'");
	}

	@Override
	public void unbind() {
		SettingsAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.text = null;
		target.icon = null;
	}
}
