/*
 * Binds a filter row's label and checkbox into a FilterAdapter.ViewHolder and clears them again on
 * unbind; calling unbind a second time throws IllegalStateException.
 */
package com.sellaza.sellaza.ui.features.recommendations.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class FilterAdapter$ViewHolder_ViewBinding implements Unbinder {
	private FilterAdapter.ViewHolder target;

	public FilterAdapter$ViewHolder_ViewBinding(FilterAdapter.ViewHolder target, View source) {
		this.target = target;

		// Throws if the row layout lacks the view or if the view has another type.
		target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
		target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
	}

	@Override
	public void unbind() {
		FilterAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.text = null;
		target.check = null;
	}
}
