package com.sellaza.sellaza.views;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * DatePickerDialog for Android 7.0, which ignores the spinner mode set on a material date
 * picker: the Holo dialog theme makes the picker a spinner from the start.
 */
public class DatePickerDialogFixedNougat extends DatePickerDialog {

    public DatePickerDialogFixedNougat(Context context, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, listener, year, monthOfYear, dayOfMonth);
    }
}
