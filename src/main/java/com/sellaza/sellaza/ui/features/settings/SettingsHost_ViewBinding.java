/*
 * Wires SettingsHost's fields and clicks to views found in the activity's decor view. The toolbar
 * and container fields are assigned, and the back and done views get debounced listeners that call
 * back() and done(). unbind clears the target, the fields and the listeners; it can run once, and
 * a second call throws IllegalStateException.
 */
package com.sellaza.sellaza.ui.features.settings;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class SettingsHost_ViewBinding implements Unbinder {
	private SettingsHost target;

	private View view2131297325;

	private View view2131297326;

	public SettingsHost_ViewBinding(SettingsHost target) {
		this(target, target.getWindow().getDecorView());
	}

	public SettingsHost_ViewBinding(final SettingsHost target, View source) {
		this.target = target;

		View view;
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
		// findRequiredView fails when the id is absent, so the activity layout must contain
		// toolbar_back and toolbar_done as well as toolbar and container.
		view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
		view2131297325 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back();
			}
		});
		view = Utils.findRequiredView(source, R.id.toolbar_done, "method 'done'");
		view2131297326 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.done();
			}
		});
	}

	@Override
	public void unbind() {
		SettingsHost target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.container = null;

		view2131297325.setOnClickListener(null);
		view2131297325 = null;
		view2131297326.setOnClickListener(null);
		view2131297326 = null;
	}
}
