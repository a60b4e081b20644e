/*
 * Asks for a free-text complaint about a user and hands the entered text to a Callback. The
 * two-argument constructor supplies the nickname for the hint and the callback. The no-argument
 * one, which the fragment manager uses when it recreates the fragment, leaves both null. Confirm
 * passes the text on and closes only when the text has non-blank content; otherwise a snackbar
 * over the dialog's container asks for input.
 */
package com.sellaza.sellaza.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.utils.Callback;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

public class ComplainDialog extends DialogFragment {

    @BindView(R.id.container_dialog_complain) LinearLayout containerDialogComplain;
    @BindView(R.id.info) EditText info;
    private Callback callback;
    private String nickname;

    public ComplainDialog() {
    }

    public ComplainDialog(String nickname, Callback callback) {
        this.nickname = nickname;
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BetterLuckDialogTheme);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_complain, null);
        ButterKnife.bind(this, dialogView);

        // Example: nickname seller1 puts SELLER1 in the hint, and a null nickname uses the generic
        // this-user wording. toUpperCase follows the device's default locale.
        info.setHint(getString(R.string.dialog_complain_hint, (nickname != null) ? nickname.toUpperCase() : getString(R.string.dialog_complain_this_user)));

        dialog.getWindow().setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @OnClick(R.id.cancel)
    public void cancel() {
        dismiss();
    }

    @OnClick(R.id.confirm)
    public void confirm() {
        // Blankness is judged on the trimmed text, but the callback gets the untrimmed text. Two
        // spaces show the snackbar, while a word padded with spaces is passed with its spaces.
        if (!info.getText().toString().trim().equals("")) {
            // With no callback the text is dropped, but the dialog still closes.
            if (callback != null) callback.finish(info.getText().toString());
            dismiss();
        } else {
            new WPSnackbar(getContext()).overlaysStatusbar()
                    .make(containerDialogComplain, R.string.error_empty_text_dialog_complain, -1)
                    .show();
        }
    }

    public void show(FragmentManager fragmentManager, String tag) {
        if (!fragmentManager.isDestroyed()) fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
