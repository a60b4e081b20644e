/*
 * ButterKnife binding for PasswordRecoveryDialog. The constructor stores six views in the dialog's
 * fields. It also attaches debounced click listeners that call confirm, close, clickContent and
 * dismiss on the dialog. The four clicked views are kept in this object so that unbind can detach
 * their listeners after clearing the dialog's fields.
 */
package com.sellaza.sellaza.views.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class PasswordRecoveryDialog_ViewBinding implements Unbinder {
    private PasswordRecoveryDialog target;

    /**
     * These hold only views that received a listener. content and parent have no field on the
     * dialog, so these references are the only way to reach them in unbind.
     */
    private View confirmButtonView;
    private View closeButtonView;
    private View contentView;
    private View parentView;

    @UiThread
    public PasswordRecoveryDialog_ViewBinding(PasswordRecoveryDialog target, View source) {
        this.target = target;

        View view;
        target.email = Utils.findRequiredViewAsType(source, R.id.info, "field 'email'", EditText.class);
        // The lookup is split into findRequiredView and castView because the same untyped view is
        // also kept here and given a listener.
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'confirm'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
        confirmButtonView = view;
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast
        // double tap runs confirm once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
        target.success = Utils.findRequiredViewAsType(source, R.id.success, "field 'success'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'close'");
        target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        // content has no field on the dialog, only the clickContent handler.
        view = Utils.findRequiredView(source, R.id.content, "method 'clickContent'");
        contentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickContent();
            }
        });
        // The parent view's click runs the dialog's overridden dismiss, which closes the
        // underlying Dialog.
        view = Utils.findRequiredView(source, R.id.parent, "method 'dismiss'");
        parentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismiss();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PasswordRecoveryDialog target = this.target;
        // target is cleared on the first call, so unbinding twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.email = null;
        target.confirm = null;
        target.title = null;
        target.subtitle = null;
        target.success = null;
        target.close = null;

        // The anonymous listeners hold the dialog, so removing them from the views drops those
        // references along with this object's own.
        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
        contentView.setOnClickListener(null);
        contentView = null;
        parentView.setOnClickListener(null);
        parentView = null;
    }
}
