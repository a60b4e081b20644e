/*
 * Wires Filter's toolbar, title and list fields to views found under a root view, and sends clicks
 * on the done and back buttons to Filter.done and Filter.back. unbind nulls those fields, detaches
 * both listeners, and throws if called a second time.
 */
package com.sellaza.sellaza.ui.features.recommendations.filter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Filter_ViewBinding implements Unbinder {
	private Filter target;

	/**
	 * Kept so that unbind can remove the click listener set on each button.
	 */
	private View viewToolbarDone;
	private View viewToolbarBack;

	public Filter_ViewBinding(Filter target) {
		// Without an explicit root, the window's decor view is searched, so the activity's content
		// must already be set.
		this(target, target.getWindow().getDecorView());
	}

	public Filter_ViewBinding(final Filter target, View source) {
		this.target = target;

		View view;
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.filters_title, "field 'title'", TextView.class);
		target.list = Utils.findRequiredViewAsType(source, R.id.filters_preferences, "field 'list'", ListView.class);
		view = Utils.findRequiredView(source, R.id.toolbar_done, "method 'done'");
		viewToolbarDone = view;
		// DebouncingOnClickListener ignores clicks that arrive immediately after one it has just
		// handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.done();
			}
		});
		view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
		viewToolbarBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back();
			}
		});
	}

	@Override
	public void unbind() {
		Filter target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.title = null;
		target.list = null;

		viewToolbarDone.setOnClickListener(null);
		viewToolbarDone = null;
		viewToolbarBack.setOnClickListener(null);
		viewToolbarBack = null;
	}
}
