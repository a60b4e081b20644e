/*
 * ButterKnife binding for MomentDynamicDashboardPreviewDialog. The constructor finds the title
 * TextView and the main_fragment FrameLayout in the source view and stores them in the dialog's
 * fields. unbind clears those fields again.
 */
package com.sellaza.sellaza.views.dialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class MomentDynamicDashboardPreviewDialog_ViewBinding implements Unbinder {
    private MomentDynamicDashboardPreviewDialog target;

    @UiThread
    public MomentDynamicDashboardPreviewDialog_ViewBinding(MomentDynamicDashboardPreviewDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so the
        // layout must contain both views.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.frame = Utils.findRequiredViewAsType(source, R.id.main_fragment, "field 'frame'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MomentDynamicDashboardPreviewDialog target = this.target;
        // target is set to null on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.frame = null;
    }
}
