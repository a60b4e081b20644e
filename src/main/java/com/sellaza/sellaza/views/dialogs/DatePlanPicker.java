/*
 * Shows a date picker that starts at a given date and allows no earlier one, then hands the choice
 * to the action set through setOnSelectAction. The date must arrive as the "date" argument.
 * Without arguments, or with a SelectedDate whose date is null, onCreateDialog throws.
 */
package com.sellaza.sellaza.views.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sellaza.sellaza.events.SelectedDate;
import com.sellaza.sellaza.utils.DateUtils;

import rx.functions.Action1;

public class DatePlanPicker extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private Action1<SelectedDate> onSelectAction;

    public DatePlanPicker() {

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The passed date is both the initial and the earliest selectable date
        SelectedDate selectedDate = getArguments().getParcelable("date");

        DatePickerDialog dialog = DateUtils.createDatePicker(getActivity(), this, selectedDate);

        // The minimum comes from the date field, not from the year, month and day fields of
        // SelectedDate.
        dialog.getDatePicker().setMinDate(selectedDate.date.getTime());

        return dialog;
    }

    public void onDateSet(android.widget.DatePicker view, int year, int month, int day) {

        // Unlike the other pickers, no Date object is passed; only the year, zero-based month and
        // day reach the action.
        SelectedDate mSelectedDate = new SelectedDate(year, month, day);

        if (onSelectAction != null) onSelectAction.call(mSelectedDate);

    }

    /**
     * Sets the action called with the selected date.
     *
     * @param onSelectAction
     */
    public void setOnSelectAction(Action1<SelectedDate> onSelectAction) {
        this.onSelectAction = onSelectAction;
    }

    public void show(FragmentManager fragmentManager, String tag) {
        if (!fragmentManager.isDestroyed()) fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
