/*
 * Asks the user to pick one of four reasons before deleting the profile and reports the pick as a
 * DeleteProfileEvent to the action given to subscribe. The checkboxes behave like a radio group
 * through onCheckedChanged, which keeps selectedReason in step with the one checked box. Back
 * presses and outside taps do not close the dialog. The cancel button does, and delete leaves it
 * open. Delete refuses with an error snackbar while no reason is chosen.
 */
package com.sellaza.sellaza.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.events.DeleteProfileEvent;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

import rx.functions.Action1;

public class DeleteProfileDialog extends DialogFragment implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.reason1) CheckBox reason1;
    @BindView(R.id.reason2) CheckBox reason2;
    @BindView(R.id.reason3) CheckBox reason3;
    @BindView(R.id.reason4) CheckBox reason4;
    @BindView(R.id.cancel) Button cancel;
    @BindView(R.id.delete) Button delete;
    private Action1<DeleteProfileEvent> action;
    /**
     * 0 means no reason chosen. Otherwise it holds the code of the checked reason box.
     */
    private int selectedReason = 0;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BetterLuckDialogTheme);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_delete_profile, null);
        ButterKnife.bind(this, dialogView);

        dialog.getWindow().setContentView(dialogView);
        // setCancelable(false) stops the back key and the next line stops outside taps, so the
        // cancel button is the dialog's own way to close.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // The listeners are attached after binding, so each change to a box goes to
        // onCheckedChanged.
        reason1.setOnCheckedChangeListener(this);
        reason2.setOnCheckedChangeListener(this);
        reason3.setOnCheckedChangeListener(this);
        reason4.setOnCheckedChangeListener(this);

        return dialog;
    }

    @OnClick(R.id.cancel)
    public void cancel() {
        // Dismisses the Dialog object itself rather than calling the fragment's dismiss.
        getDialog().dismiss();
    }

    @OnClick(R.id.delete)
    public void delete() {
        // Example: with nothing checked while attached, the validation snackbar shows on the
        // dialog window and the method returns. If the fragment is detached, the check is skipped
        // and the code falls through with reason 0.
        if (selectedReason == 0 && isAdded()) {
            new WPSnackbar(getContext()).setType(WPSnackbar.TYPE.ERROR).make(getDialog().getWindow().getDecorView(), R.string.dialog_delete_profile_validation, -1).show();
            return;
        }
        // The action comes from subscribe(); a recreated dialog has none, and delete then does
        // nothing.
        if (action != null) action.call(new DeleteProfileEvent(selectedReason));
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only one reason can be selected; listeners are detached while the others are unchecked
        reason1.setOnCheckedChangeListener(null);
        reason2.setOnCheckedChangeListener(null);
        reason3.setOnCheckedChangeListener(null);
        reason4.setOnCheckedChangeListener(null);

        // Without the detaching above, each setChecked(false) below would re-enter this method
        // with b false and reset selectedReason to 0. Example: with reason1 checked, tapping
        // reason3 calls this with b true, stores 106 and quietly unchecks reason1, whose own
        // change never arrives here.
        switch (compoundButton.getId()) {
            case R.id.reason1:
                selectedReason = 104;
                reason2.setChecked(false);
                reason3.setChecked(false);
                reason4.setChecked(false);
                break;
            case R.id.reason2:
                selectedReason = 162;
                reason1.setChecked(false);
                reason3.setChecked(false);
                reason4.setChecked(false);
                break;
            case R.id.reason3:
                selectedReason = 106;
                reason1.setChecked(false);
                reason2.setChecked(false);
                reason4.setChecked(false);
                break;
            case R.id.reason4:
                selectedReason = 107;
                reason1.setChecked(false);
                reason2.setChecked(false);
                reason3.setChecked(false);
                break;
        }
        // Unchecking the current box runs its case first, and then this line resets the code.
        // Unticking reason2 leaves selectedReason at 0 and no box checked.
        if (!b) selectedReason = 0;

        // The listeners are reattached only after all the unchecks, so the changes made above
        // trigger no callbacks.
        reason1.setOnCheckedChangeListener(this);
        reason2.setOnCheckedChangeListener(this);
        reason3.setOnCheckedChangeListener(this);
        reason4.setOnCheckedChangeListener(this);
    }

    /**
     * Returns this so the call can chain into show, as in new
     * DeleteProfileDialog().subscribe(action).show(manager, tag).
     */
    public DeleteProfileDialog subscribe(Action1<DeleteProfileEvent> action) {
        this.action = action;
        return this;
    }

    public void show(FragmentManager fragmentManager, String tag) {
        if (!fragmentManager.isDestroyed()) fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
