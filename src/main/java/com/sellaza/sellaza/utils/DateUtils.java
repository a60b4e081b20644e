/*
 * Date helpers built around shared SimpleDateFormat instances. They check for and produce the
 * epoch placeholder date, parse the main timestamp format, compute differences and ages, bucket
 * ages into ranges, and create a date picker with a Samsung-specific theme workaround.
 */
package com.sellaza.sellaza.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.view.ContextThemeWrapper;

import com.sellaza.sellaza.events.SelectedDate;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    public static final String BEGINNING_OF_THE_TIMES = "1970-01-01T00:00:00.000Z";
    public static final String BEGINNING_OF_THE_TIMES_MICROS = "1970-01-01T00:00:00.000000Z";
    public static final String BEGINNING_OF_THE_TIMES_SHORT = "1970-01-01T";
    /**
     * The 'Z' is a quoted literal, so formatting and parsing with this pattern use the device's
     * default time zone, not UTC.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static final String DATE_FORMAT_MIN = "yyyy-MM-dd";
    public static final String DATE_FORMAT_MIN_BARS = "dd/MM/yy";
    public static final String DATE_FORMAT_TEXT = "dd MMMM yyyy";
    public static final String SPA_DATE_FORMAT_TEXT = "dd MM yyyy";
    public static final String HOUR_24H_FORMAT = "HH:mm";
    public static final String HOUR_FORMAT = "hh:mm a";
    public static final String DAY_FORMAT = "EEEE dd MMMM";

    /**
     * These formatters are created once with the default locale at class load and are shared by
     * all callers. SimpleDateFormat is not synchronized, so concurrent use needs external locking.
     */
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat(DATE_FORMAT,
            Locale.getDefault());
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT_MIN = new SimpleDateFormat(DATE_FORMAT_MIN,
            Locale.getDefault());
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT_MIN_BARS = new SimpleDateFormat(DATE_FORMAT_MIN_BARS,
            Locale.getDefault());
    public static final SimpleDateFormat SIMPLE_HOUR_24H_FORMAT = new SimpleDateFormat(HOUR_24H_FORMAT,
            Locale.getDefault());
    public static final SimpleDateFormat SIMPLE_DAY_FORMAT = new SimpleDateFormat(DATE_FORMAT_TEXT,
            Locale.getDefault());
    public static final SimpleDateFormat SIMPLE_SPA_DAY_FORMAT = new SimpleDateFormat(SPA_DATE_FORMAT_TEXT,
            Locale.getDefault());

    /**
     * Formats with millisecond precision, then checks the result. The prefix test makes any time
     * on 1970-01-01 in the default time zone count as a match, not only midnight.
     */
    public static boolean equalsToBeginningOfTimes(Date date) {
        String gottaCheck = SIMPLE_DATE_FORMAT.format(date);

        return gottaCheck.equals(BEGINNING_OF_THE_TIMES) || gottaCheck.equals(BEGINNING_OF_THE_TIMES_MICROS)
                || gottaCheck.startsWith(BEGINNING_OF_THE_TIMES_SHORT);
    }

    /**
     * Midnight of 1970-01-01 in the default time zone, because of the literal Z.
     */
    public static Date getMotherOfDates() {
        return SIMPLE_DATE_FORMAT.parse(BEGINNING_OF_THE_TIMES, new ParsePosition(0));
    }

    /**
     * Returns null instead of throwing when the text does not match DATE_FORMAT starting at index
     * 0.
     */
    public static Date getFormattedDate(String date) {
        return SIMPLE_DATE_FORMAT.parse(date, new ParsePosition(0));
    }

    /**
     * Computes date2 minus date1, so the result is negative when date2 is earlier. convert
     * truncates, so 90 minutes in HOURS gives 1.
     */
    public static long getDateDiff(Date date1, Date date2, TimeUnit timeUnit) {
        long diffInMillies = date2.getTime() - date1.getTime();
        return timeUnit.convert(diffInMillies, TimeUnit.MILLISECONDS);
    }

    public static String getDateWithLocaleFormat(Date date, Locale locale) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DAY_FORMAT, locale);
        return dateFormat.format(date);
    }

    /**
     * Takes the year difference, then subtracts one if this year's birthday is still ahead.
     * Someone born in June 30 years back, checked in March, gets 30 minus 1, which is 29.
     */
    public static int getAge(Date birthDate) {
        GregorianCalendar today = new GregorianCalendar();
        GregorianCalendar birthDay = new GregorianCalendar();
        GregorianCalendar thisYearBd = new GregorianCalendar();

        birthDay.setTime(birthDate);
        thisYearBd.setTime(birthDate);

        // Copies the birth month, day and time into the current year to get this year's birthday
        // moment.
        thisYearBd.set(Calendar.YEAR, today.get(Calendar.YEAR));

        int age = today.get(Calendar.YEAR) - birthDay.get(Calendar.YEAR);

        // Because thisYearBd keeps the birth time of day, the comparison is to the moment, not
        // just the calendar day.
        if (today.getTimeInMillis() < thisYearBd.getTimeInMillis()) {
            //birthday is not yet reached during current year;
            //subtract 1 from age
            age--;
        }
        return age;
    }

    /**
     * Opens at lastSelectedDate when one is given, and otherwise at the first day of January 1980.
     */
    public static DatePickerDialog createDatePicker(Context context, DatePickerDialog.OnDateSetListener onDateSetListener, SelectedDate lastSelectedDate) {
        ContextThemeWrapper contextWrapper = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog);
        // On Samsung devices running API 21 or 22, the picker gets a Holo Light dialog theme. All
        // other devices use the caller's context.
        context = isBrokenSamsungDevice() ? contextWrapper : context;
        // DatePickerDialog months are zero-based, so the stored monthOfYear, which is one-based,
        // is reduced by 1. The default month 0 is January.
        DatePickerDialog datePickerDialog = (lastSelectedDate != null) ?
                new DatePickerDialog(context, onDateSetListener, lastSelectedDate.year, lastSelectedDate.monthOfYear - 1, lastSelectedDate.dayOfMonth)
                : new DatePickerDialog(context, onDateSetListener, 1980, 0, 1);
        return datePickerDialog;
    }

    private static boolean isBrokenSamsungDevice() {
        return (Build.MANUFACTURER.equalsIgnoreCase("samsung")
                && isBetweenAndroidVersions(
                Build.VERSION_CODES.LOLLIPOP,
                Build.VERSION_CODES.LOLLIPOP_MR1));
    }

    /**
     * Both bounds are inclusive.
     */
    private static boolean isBetweenAndroidVersions(int min, int max) {
        return Build.VERSION.SDK_INT >= min && Build.VERSION.SDK_INT <= max;
    }

    /**
     * Any age under 25, including negative ages, maps to "18-24", and 65 or older maps to "65+".
     * For example, 34 gives "25-34" and 35 gives "35-44".
     */
    public static String getAgeRange(int age) {
        if(age < 25) {
            return "18-24";
        } else if(25 <= age && age < 35) {
            return "25-34";
        } else if(35 <= age && age < 45) {
            return "35-44";
        } else if(45 <= age && age < 55) {
            return "45-54";
        } else if(55 <= age && age < 65) {
            return "55-64";
        } else {
            return "65+";
        }
    }

}
