/*
 * Formats how long ago a timestamp was as a localised string, and offers a few clock checks.
 * getDifference turns seconds into milliseconds and measures against a clock one hour behind the
 * system time. getTimeAgo picks a string bucket from that difference, and getTimeAgoFor48hours
 * returns an empty string for anything past two days.
 */
package com.sellaza.sellaza.utils;

import android.content.Context;

import com.sellaza.sellaza.R;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {

    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

    public static String getTimeAgoFor48hours(Context context, long time) {
        long different = getDifference(time);
        // Anything older than 48 hours gives an empty string.
        if (different > 2 * DAY_MILLIS) {
            return "";
        } else return TimeUtils.getTimeAgo(context, time);
    }

    private static long getDifference(long time) {
        // Values below 10^12 are taken as seconds: 1,600,000,000 becomes 1,600,000,000,000 ms.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= SECOND_MILLIS;
        }

        // The difference is measured against one hour before now, so a timestamp from 30 minutes
        // ago gives a negative difference and falls into the "now" bucket.
        long now = System.currentTimeMillis() - HOUR_MILLIS;
        return now - time;
    }

    /**
     * Transform time in string to time in nicer format
     */
    public static String getTimeAgo(Context context, long time) {

        long
                now = System.currentTimeMillis(),
                different = getDifference(time);

        // The raw argument is compared here, so only a non-positive value or a future millisecond
        // value returns null.
        if (time > now || time <= 0) {
            return null;
        }
        if (different < MINUTE_MILLIS) {
            return context.getString(R.string.time_instant_now);
        } else if (different < 2 * MINUTE_MILLIS) {
            return context.getString(R.string.time_instant_one_minute);
        } else if (different < 50 * MINUTE_MILLIS) {
            // Integer division truncates: 49 minutes 50 seconds reads as 49 minutes, and 130
            // minutes in the hours branch below reads as 2 hours.
            return context.getString(R.string.time_instant_some_minutes, different / MINUTE_MILLIS);
        } else if (different < 90 * MINUTE_MILLIS) {
            return context.getString(R.string.time_instant_one_hour);
        } else if (different < DAY_MILLIS) {
            return context.getString(R.string.time_instant_some_hours, different / HOUR_MILLIS);
        } else if (different < 2 * DAY_MILLIS) {
            return context.getString(R.string.time_instant_one_day);
        } else {
            return context.getString(R.string.time_instant_some_days, different / DAY_MILLIS);
        }

    }

    public static Date fromCETtoUTC(Date dateCet) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateCet);

        final TimeZone tz = calendar.getTimeZone();

        // Uses the device's default zone offset at that instant, whatever that zone is; the method
        // below adds the same offset back.
        final int tzOffset = tz.getOffset(dateCet.getTime());
        Date dateUtc = new Date(dateCet.getTime() - tzOffset);

        return dateUtc;
    }

    public static Date fromUTCtoCET(Date dateUtc) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateUtc);

        TimeZone tz = calendar.getTimeZone();
        final int offset = tz.getOffset(dateUtc.getTime());

        Date dateCET = new Date(dateUtc.getTime() + offset);

        return dateCET;
    }

    public static boolean isBonusWithoutAds(long time) {
        long currentTimeMillis = System.currentTimeMillis();
        return currentTimeMillis < time;
    }

    public static boolean showAdInterstitialAgain(long lastAdTimeMillis) {
        long currentTimeMillis = System.currentTimeMillis();
        long difference = currentTimeMillis - lastAdTimeMillis;
        // 14400000 ms is 4 * HOUR_MILLIS, so an interstitial is allowed again only after more than
        // four hours.
        return difference > 14400000;
    }
}
