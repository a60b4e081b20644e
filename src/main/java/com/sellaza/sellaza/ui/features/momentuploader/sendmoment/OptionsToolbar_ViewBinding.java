/*
 * Connects the fields of OptionsToolbar to views found under a source view, and routes clicks on
 * the location parent to target.location(). unbind reverses all of it, clearing the fields and the
 * click listener.
 */
package com.sellaza.sellaza.ui.features.momentuploader.sendmoment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class OptionsToolbar_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks bindings that are already cleared.
     */
    private OptionsToolbar target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View view7f090434;

    @UiThread
    public OptionsToolbar_ViewBinding(OptionsToolbar target) {
        // Uses the toolbar as its own search root, which matches ButterKnife.bind(this) in
        // OptionsToolbar.initView.
        this(target, target);
    }

    @UiThread
    public OptionsToolbar_ViewBinding(final OptionsToolbar target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
        // text names the field in that error.
        target.selector = Utils.findRequiredViewAsType(source, R.id.toolbar_selector, "field 'selector'", Spinner.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.toolbar_location, "field 'location'", ImageView.class);
        target.locationText = Utils.findRequiredViewAsType(source, R.id.toolbar_location_text, "field 'locationText'", TextView.class);
        target.locationLayout = Utils.findRequiredView(source, R.id.toolbar_location_layout, "field 'locationLayout'");
        target.locationProgress = Utils.findRequiredViewAsType(source, R.id.toolbar_location_progress, "field 'locationProgress'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.toolbar_location_parent, "method 'location'");
        view7f090434 = view;
        // The debouncing listener drops a click that arrives before the previous one has finished
        // on the main thread, so a double tap does not open the explorer twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.location();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OptionsToolbar target = this.target;
        // A second call to unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selector = null;
        target.location = null;
        target.locationText = null;
        target.locationLayout = null;
        target.locationProgress = null;

        // Removing the listener stops the view from keeping a reference to the toolbar.
        view7f090434.setOnClickListener(null);
        view7f090434 = null;
    }
}
