/*
 * Connects Connect's views to its fields and click handlers. The have-account text view is both
 * stored in haveAccount and set to call clickOnLogin, and the email button only calls
 * clickOnEmail. Both listeners are debounced. The clicked views are kept so unbind can remove
 * their listeners after clearing the field.
 */
package com.sellaza.sellaza.ui.features.login.connect;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Connect_ViewBinding implements Unbinder {
    private Connect target;

    /**
     * Kept only so unbind can detach the listeners.
     */
    private View haveAccountClick;
    private View withEmailClick;

    public Connect_ViewBinding(Connect target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.connect_have_account, "field 'haveAccount' and method 'clickOnLogin'");
        // castView throws if the view with this id is not a TextView.
        target.haveAccount = Utils.castView(view, R.id.connect_have_account, "field 'haveAccount'", TextView.class);
        haveAccountClick = view;
        // The debouncing listener drops a second click in quick succession, so a double tap pushes
        // Login only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnLogin();
            }
        });
        // This button has no field; it is found only to attach its click handler.
        view = Utils.findRequiredView(source, R.id.connect_with_email, "method 'clickOnEmail'");
        withEmailClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnEmail();
            }
        });
    }

    @Override
    public void unbind() {
        Connect target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.haveAccount = null;

        // Removing the listeners stops the views from keeping the fragment reachable after unbind.
        haveAccountClick.setOnClickListener(null);
        haveAccountClick = null;
        withEmailClick.setOnClickListener(null);
        withEmailClick = null;
    }
}
