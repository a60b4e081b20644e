/*
 * Binds LoginHost's container field to the view with id container, and clears that field again in
 * unbind.
 */
package com.sellaza.sellaza.ui.features.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class LoginHost_ViewBinding implements Unbinder {
    private LoginHost target;

    /**
     * Searches the whole window decor view, so it only finds the view after setContentView.
     */
    public LoginHost_ViewBinding(LoginHost target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginHost_ViewBinding(LoginHost target, View source) {
        this.target = target;

        // Fails with an error naming 'container' if the layout has no view with this id.
        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    }

    @Override
    public void unbind() {
        LoginHost target = this.target;
        // target is cleared first, so a second unbind throws instead of acting twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
    }
}
