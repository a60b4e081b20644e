/*
 * Wires the dialog's three bound fields and three click handlers to views in the inflated layout,
 * and unbind undoes all of it. Each listener is a debouncing click listener, so only the first of
 * several rapid taps reaches the dialog. After unbind the dialog's view fields are null, and a
 * second unbind throws.
 */
package com.sellaza.sellaza.ui.features.profile.preferencescard.preferencesedit;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class PreferencesEditDialog_ViewBinding implements Unbinder {

    private PreferencesEditDialog target;

    private View viewSource;
    private View viewSource1;
    private View viewSource2;

    public PreferencesEditDialog_ViewBinding(final PreferencesEditDialog target, View source) {
        this.target = target;

        View view;
        // A missing id throws, and the quoted text names the member in that error message.
        target.placeholder = Utils.findRequiredViewAsType(source, R.id.feature_profile_preferences_editor_placeholder, "field 'placeholder'", FrameLayout.class);

        view = Utils.findRequiredView(source, R.id.feature_profile_preferences_editor_left, "field 'editorLeft' and method 'clickOnLeft'");
        target.editorLeft = view;

        // The source views are kept so unbind can detach their listeners.
        viewSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clickOnLeft();
            }
        });
        view = Utils.findRequiredView(source, R.id.feature_profile_preferences_editor_right, "field 'editorRight' and method 'clickOnRight'");
        target.editorRight = view;

        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clickOnRight();
            }
        });
        // The save button is bound for its click only and has no field on the dialog.
        view = Utils.findRequiredView(source, R.id.feature_profile_preferences_editor_save, "method 'clickOnDone'");
        viewSource2 = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clickOnDone();
            }
        });

    }

    @Override
    public void unbind() {
        PreferencesEditDialog target = this.target;
        // target being null means unbind already ran, so a repeat call fails fast.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.placeholder = null;

        target.editorLeft = null;

        target.editorRight = null;

        // Clearing the listeners stops later clicks from reaching a dialog whose fields are now
        // null.
        viewSource.setOnClickListener(null);
        this.viewSource = null;

        viewSource1.setOnClickListener(null);
        this.viewSource1 = null;

        viewSource2.setOnClickListener(null);
        this.viewSource2 = null;
    }
}
