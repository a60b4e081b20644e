/*
 * ButterKnife binding for ResponseSendPromotionalCodeErrorDialog. The constructor stores the
 * reason TextView and the OK Button in the dialog. It gives the button a debounced click listener
 * that calls the dialog's dismiss. unbind clears both fields and removes that listener.
 */
package com.sellaza.sellaza.views.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class ResponseSendPromotionalCodeErrorDialog_ViewBinding implements Unbinder {
    private ResponseSendPromotionalCodeErrorDialog target;

    /**
     * Kept so that unbind can remove the listener from the button after the dialog's field is
     * cleared.
     */
    private View dialogErrorSendPromotionalCodeButtonOkView;

    @UiThread
    public ResponseSendPromotionalCodeErrorDialog_ViewBinding(ResponseSendPromotionalCodeErrorDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not a TextView.
        target.dialogErrorSendPromotionalCodeReason = Utils.findRequiredViewAsType(source, R.id.dialog_error_send_promotional_code_reason, "field 'dialogErrorSendPromotionalCodeReason'", TextView.class);
        // The view is looked up once, then typed for the field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.dialog_error_send_promotional_code_button_ok, "field 'dialogErrorSendPromotionalCodeButtonOk' and method 'dismiss'");
        target.dialogErrorSendPromotionalCodeButtonOk = Utils.castView(view, R.id.dialog_error_send_promotional_code_button_ok, "field 'dialogErrorSendPromotionalCodeButtonOk'", Button.class);
        dialogErrorSendPromotionalCodeButtonOkView = view;
        // The debouncing listener ignores a click that arrives too soon after a previous one, so
        // repeated taps run dismiss once.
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
        ResponseSendPromotionalCodeErrorDialog target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogErrorSendPromotionalCodeReason = null;
        target.dialogErrorSendPromotionalCodeButtonOk = null;

        // Removing the listener drops its captured reference to the dialog.
        dialogErrorSendPromotionalCodeButtonOkView.setOnClickListener(null);
        dialogErrorSendPromotionalCodeButtonOkView = null;
    }
}
