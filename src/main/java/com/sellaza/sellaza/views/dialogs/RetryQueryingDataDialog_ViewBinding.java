/*
 * ButterKnife binding for RetryQueryingDataDialog. The constructor stores the title and reload
 * TextViews in the dialog's title and send fields. unbind clears both fields.
 */
package com.sellaza.sellaza.views.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class RetryQueryingDataDialog_ViewBinding implements Unbinder {
    private RetryQueryingDataDialog target;

    @UiThread
    public RetryQueryingDataDialog_ViewBinding(RetryQueryingDataDialog target, View source) {
        this.target = target;

        // Throws if either id is missing or the view is not a TextView.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.send = Utils.findRequiredViewAsType(source, R.id.reload, "field 'send'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RetryQueryingDataDialog target = this.target;
        // target is cleared on the first call, so unbinding twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.send = null;
    }
}
