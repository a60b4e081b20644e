/*
 * Shows a date picker whose choice is posted on the application event bus as a SelectedDate. An
 * optional "date" argument sets the initial date through DateUtils, and the latest date allowed is
 * eighteen years before now. The bus is fetched in onCreateDialog, which runs before the picker
 * can report a date.
 */
package com.sellaza.sellaza.views.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.events.SelectedDate;
import com.sellaza.sellaza.utils.DateUtils;
import com.squareup.otto.Bus;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DatePicker extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private Bus bus;

    public DatePicker() {

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        bus = SellazaApplication.getComponent().bus();

        SelectedDate selectedDate = getArguments() != null ? getArguments().getParcelable("date") : null;

        // Latest selectable date is eighteen years ago
        Calendar c = Calendar.getInstance();
        // Calendar.getInstance keeps the current time of day, so the limit is this moment minus
        // eighteen years, not the start of that day.
        c.add(Calendar.YEAR, -18);

        DatePickerDialog datePickerDialog = DateUtils.createDatePicker(getActivity(), this, selectedDate);

        datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());

        return datePickerDialog;
    }

    public void onDateSet(android.widget.DatePicker view, int year, int month, int day) {
        Calendar c = GregorianCalendar.getInstance();
        // The month is zero-based, as in the picker and Calendar: choosing March gives month 2.
        // set leaves the time of day taken from getInstance.
        c.set(year, month, day);

        bus.post(new SelectedDate(year, month, day, c.getTime()));
    }

    public void show(FragmentManager fragmentManager, String tag) {
        if (!fragmentManager.isDestroyed()) fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
