/*
 * Makes the dashboard_card_show_more view inside a LastPeople call clickOnMore, through a
 * debouncing listener. No fields are bound. unbind detaches that listener and may run only once.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.people.last;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class LastPeople_ViewBinding implements Unbinder {
    private LastPeople target;

    /**
     * Holds the clicked view so unbind can remove the listener from it.
     */
    private View view2131296483;

    @UiThread
    public LastPeople_ViewBinding(LastPeople target) {
        // The LastPeople view itself is used as the root for the lookup.
        this(target, target);
    }

    @UiThread
    public LastPeople_ViewBinding(final LastPeople target, View source) {
        this.target = target;

        View view;
        // Throws, quoting the method name, if the layout lacks dashboard_card_show_more.
        view = Utils.findRequiredView(source, R.id.dashboard_card_show_more, "method 'clickOnMore'");
        view2131296483 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOnMore();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws. Apart from the listener, there are no fields to clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        view2131296483.setOnClickListener(null);
        view2131296483 = null;
    }
}
