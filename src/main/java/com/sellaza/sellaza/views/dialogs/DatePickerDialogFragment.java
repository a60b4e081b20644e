/*
 * Shows a spinner-style date picker starting thirty years before today and hands the chosen date
 * to an action set through setActionSelectDate. On Android N exactly, the dialog is a
 * DatePickerDialogFixedNougat instead of the platform DatePickerDialog; both take this fragment as
 * their listener. No minimum or maximum date is set.
 */
package com.sellaza.sellaza.views.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.sellaza.sellaza.events.SelectedDate;
import com.sellaza.sellaza.views.DatePickerDialogFixedNougat;

import java.util.Calendar;
import java.util.GregorianCalendar;

import rx.functions.Action1;

public class DatePickerDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private Action1<SelectedDate> actionSelectDate;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Default to today's day and month, thirty years back
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR) - 30;
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog;
        // Only API 24 takes this branch; N_MR1 and later use the platform dialog.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            datePickerDialog = new DatePickerDialogFixedNougat(getActivity(), this, year, month, day);
        } else {
            datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
        }
        // Hides the calendar view and asks for spinners; both calls apply to the picker from
        // either branch.
        datePickerDialog.getDatePicker().setCalendarViewShown(false);
        datePickerDialog.getDatePicker().setSpinnersShown(true);

        return datePickerDialog;
    }

    public void onDateSet(android.widget.DatePicker view, int year, int month, int day) {
        Calendar c = GregorianCalendar.getInstance();
        c.set(year, month, day);

        // With no action set, as after the fragment is recreated, the chosen date is dropped. The
        // Date keeps the current time of day.
        if (actionSelectDate != null) actionSelectDate.call(new SelectedDate(year, month, day, c.getTime()));
    }

    public void setActionSelectDate(Action1<SelectedDate> actionSelectDate) {
        this.actionSelectDate = actionSelectDate;
    }
}
