/*
 * Shows a themed dialog whose title names the receiver and whose body, worded by gender, names the
 * sender, with send and cancel buttons and a checkbox. The caller fills sender, receiver, gender
 * and an optional action through the setters before showing it. onCreateDialog inflates and binds
 * the views, and onResume writes the texts from the fields each time the dialog comes to the
 * front. Send stores the checkbox under HIDE_BETTERLUCK_DIALOG, runs the action and closes; cancel
 * or a tap outside only closes.
 */
package com.sellaza.sellaza.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;

import rx.functions.Action0;

public class BetterLuckDialog extends DialogFragment {

    @BindView(R.id.betterluck_title) TextView title;
    @BindView(R.id.betterluck_text) TextView text;
    @BindView(R.id.betterluck_checkbox) CheckBox checkBox;
    private Action0 noLuckAction;
    private String sender, receiver;
    private int genderId;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BetterLuckDialogTheme);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_better_luck, null);
        // Binding fills title, text and checkBox, which onResume and send rely on; they stay null
        // until this runs.
        ButterKnife.bind(this, dialogView);
        dialog.getWindow().setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The texts are set on every resume rather than at creation, so setter calls made before a
        // resume show up; a sender or receiver never set reaches getString as null.
        title.setText(getString(R.string.dialog_betterluck_title, receiver));
        // Gender id 1 selects the male wording, anything else the female one
        String noLuckText = genderId == 1 ? getString(R.string.dialog_betterluck_better_luck_next_time_man, sender)
                : getString(R.string.dialog_betterluck_better_luck_next_time_woman, sender);
        text.setText(noLuckText);
    }

    @OnClick(R.id.betterluck_send)
    public void send() {
        // The checkbox is saved before the action runs, and an unchecked box writes false, so it
        // can clear an earlier true. Cancel and outside taps save nothing.
        Preferences.saveBoolean(Preferences.HIDE_BETTERLUCK_DIALOG, checkBox.isChecked());
        // The action lives only in a field, so it is missing after the dialog is recreated.
        if (noLuckAction != null) noLuckAction.call();
        dismiss();
    }

    @OnClick(R.id.betterluck_cancel)
    public void cancel() {
        dismiss();
    }

    public void addNoLuckAction(Action0 action) {
        this.noLuckAction = action;
    }

    public void setGender(int genderId) {
        this.genderId = genderId;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void show(FragmentManager fragmentManager, String tag) {
        // Takes the place of DialogFragment.show with the same signature. A destroyed manager is
        // skipped. commitAllowingStateLoss lets the add go through after the host has saved its
        // state, where commit would throw, at the cost of the dialog possibly not being restored.
        if (!fragmentManager.isDestroyed()) fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
