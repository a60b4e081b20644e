/*
 * Assigns the splash activity's four bound view fields by looking them up by id, and clears them
 * again on unbind.
 */
package com.sellaza.sellaza.ui.features.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view is not of the expected type.
        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
        target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
        target.logoIcon = Utils.findRequiredViewAsType(source, R.id.logo_icon, "field 'logoIcon'", ImageView.class);
        target.logoText = Utils.findRequiredViewAsType(source, R.id.logo_text, "field 'logoText'", ImageView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // Because target is nulled on the first unbind, a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.version = null;
        target.background = null;
        target.logoIcon = null;
        target.logoText = null;
    }
}
