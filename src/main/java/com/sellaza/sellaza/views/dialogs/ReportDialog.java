/*
 * Builds a menu of report actions and shows it as a cancelable dialog. Boolean argument flags
 * choose the entries. has_endconv reveals the end-conversation option and its divider line.
 * is_moment replaces the hide, block and complain texts with moment wording.
 * has_close_archive_conv hides the hide option and shows close-and-archive instead. A tap on an
 * option is forwarded to the ReportDialogCallback set through setCallback, a tap on the parent
 * view dismisses the dialog, and show skips a destroyed manager.
 */
package com.sellaza.sellaza.views.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sellaza.sellaza.R;

public class ReportDialog extends DialogFragment {

    /**
     * A plain field, so a recreated fragment has none. Each option does nothing when tapped if it
     * was not set through setCallback.
     */
    private ReportDialogCallback callback;

    public ReportDialog() {
        // default constructor
    }

    /**
     * Listeners read the field only when tapped, so this can be called before or after show.
     */
    public void setCallback(ReportDialogCallback callback) {
        this.callback = callback;
    }


    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BetterLuckDialogTheme);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_report, null);

        TextView closeArchiveConversationTextView = view.findViewById(R.id.dialog_report_close_archive_conversation);
        TextView hideTextView = view.findViewById(R.id.dialog_report_hide);
        TextView blockTextView = view.findViewById(R.id.dialog_report_block);
        TextView complainTextView = view.findViewById(R.id.dialog_report_complain);
        // Stays null unless has_endconv is true, and its listener is only attached in that case.
        TextView endConversationTextView = null;

        // getArguments is not null-checked, so the fragment needs a Bundle. A missing key counts
        // as false.
        if (getArguments().getBoolean("has_endconv", false)) {
            endConversationTextView = (TextView) view.findViewById(R.id.dialog_report_endconv);
            endConversationTextView.setVisibility(View.VISIBLE);
            view.findViewById(R.id.dialog_report_endconv_line).setVisibility(View.VISIBLE);
        }

        // Specific string if we have a moment here.
        if (getArguments().getBoolean("is_moment")) {
            hideTextView.setText(R.string.component_moment_popup_do_not_show);
            blockTextView.setText(R.string.component_moment_popup_block);
            complainTextView.setText(R.string.component_moment_popup_complain);
        }

        // This runs after the moment texts are set, so with both flags on, the hide option's new
        // text is never visible.
        if (getArguments().getBoolean("has_close_archive_conv", false)) {
            hideTextView.setVisibility(View.GONE);
            closeArchiveConversationTextView.setVisibility(View.VISIBLE);
        }

        // None of the option listeners dismisses the dialog. Closing it after a choice is left to
        // the callback, a tap on the parent, or a cancel.
        closeArchiveConversationTextView.setOnClickListener(v -> {
            if (callback != null) callback.onCloseAndArchiveConversation();
        });
        hideTextView.setOnClickListener(v -> {
            if (callback != null) callback.onHide();
        });
        blockTextView.setOnClickListener(v -> {
            if (callback != null) callback.onBlock();
        });
        complainTextView.setOnClickListener(v -> {
            if (callback != null) callback.onComplain();
        });

        if (getArguments().getBoolean("has_endconv", false)
                && endConversationTextView != null) {
            endConversationTextView.setOnClickListener(v -> {
                if (callback != null) callback.onEndConversation();
            });
        }

        // The lambda captures the Dialog created above, not the fragment, and closes it directly.
        view.findViewById(R.id.parent).setOnClickListener(v -> dialog.dismiss());

        dialog.getWindow().setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    /**
     * There is one method per option. onEndConversation can only fire when has_endconv was true.
     */
    public interface ReportDialogCallback {
        void onCloseAndArchiveConversation();
        void onHide();
        void onBlock();
        void onComplain();
        void onEndConversation();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A destroyed manager cannot commit, so the dialog is not shown.
        if (manager.isDestroyed()) {
            return;
        }
        manager.beginTransaction()
                .add(this, tag)
                .commitAllowingStateLoss();
    }
}
