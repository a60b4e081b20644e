/*
 * Binds ChatHost's toolbar, parent and backText fields from a source view and attaches debounced
 * click listeners: the back text calls back() and the menu view calls menu(). unbind clears the
 * fields and listeners, and a second call throws.
 */
package com.sellaza.sellaza.ui.features.chatparent;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class ChatHost_ViewBinding implements Unbinder {
    private ChatHost target;

    /**
     * Both clicked views are kept so unbind can remove their listeners.
     */
    private View view7f09042d;
    private View view7f090439;

    public ChatHost_ViewBinding(ChatHost target) {
        // Without a source view, bindings are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ChatHost_ViewBinding(final ChatHost target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
        // The same view is both the backText field and the back click target, so it is cast to
        // TextView only after being found.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'backText' and method 'back'");
        target.backText = Utils.castView(view, R.id.toolbar_back, "field 'backText'", TextView.class);
        view7f09042d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_menu, "method 'menu'");
        view7f090439 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menu();
            }
        });
    }

    @Override public void unbind() {
        ChatHost target = this.target;
        // A null target means unbind has already run, so a repeated call throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.parent = null;
        target.backText = null;

        view7f09042d.setOnClickListener(null);
        view7f09042d = null;
        view7f090439.setOnClickListener(null);
        view7f090439 = null;
    }
}
