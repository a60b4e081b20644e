/*
 * Shows an error after a promotional code could not be sent, with an optional reason text and an
 * OK button. The dialog cannot be cancelled by back or by a touch outside, so the
 * ButterKnife-bound OK button, which calls the overridden dismiss, is the only way to close it.
 */
package com.sellaza.sellaza.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;

public class ResponseSendPromotionalCodeErrorDialog extends DialogFragment {
    /**
     * Argument key for the reason text shown in the dialog.
     */
    public static final String REASON_FAIL = "reason_fail";

    @BindView(R.id.dialog_error_send_promotional_code_reason) TextView dialogErrorSendPromotionalCodeReason;
    @BindView(R.id.dialog_error_send_promotional_code_button_ok) Button dialogErrorSendPromotionalCodeButtonOk;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Parent Dialog
        Dialog dialog = new Dialog(getActivity(), R.style.BetterLuckDialogTheme);

        // Inflater
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_error_send_promotional_code, null);
        // Binds the reason text and the OK button, whose click goes to dismiss.
        ButterKnife.bind(this, view);

        dialog.getWindow().setContentView(view);
        // Both the fragment's cancelable flag and the Dialog's touch-outside flag are off, so back
        // and outside taps do nothing.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // Added a reason for when it fails.
        if (getArguments() != null && getArguments().containsKey(REASON_FAIL)) {
            String reason = getArguments().getString(REASON_FAIL);
            if (reason != null && !reason.isEmpty()) {
                dialogErrorSendPromotionalCodeReason.setText(reason);
            }
        }

        return dialog;
    }

    /**
     * Bound to the OK button. It closes the underlying Dialog directly.
     */
    @OnClick(R.id.dialog_error_send_promotional_code_button_ok)
    @Override
    public void dismiss() {
        getDialog().dismiss();
    }
}
