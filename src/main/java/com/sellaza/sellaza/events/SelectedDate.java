/*
 * Deprecated Parcelable holding a date both as separate year, month and day ints and as a
 * java.util.Date. The constructors set these independently, so the two forms can disagree. Fields
 * go through the parcel in a fixed order: three ints, then the date's milliseconds, with -1
 * standing for a null date.
 */
package com.sellaza.sellaza.events;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

@Deprecated
public class SelectedDate implements Parcelable {
    public static final Creator<SelectedDate> CREATOR = new Creator<SelectedDate>() {
        @Override
        public SelectedDate createFromParcel(Parcel in) {
            return new SelectedDate(in);
        }

        @Override
        public SelectedDate[] newArray(int size) {
            return new SelectedDate[size];
        }
    };
    public int year;
    public int monthOfYear;
    public int dayOfMonth;
    /**
     * Defaults to the creation time, so the no-arg and int-only constructors still carry a
     * non-null date.
     */
    public Date date = new Date();

    public SelectedDate() {
    }

    public SelectedDate(int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        this.monthOfYear = monthOfYear;
        this.dayOfMonth = dayOfMonth;
    }

    public SelectedDate(int year, int monthOfYear, int dayOfMonth, Date date) {
        this.year = year;
        this.monthOfYear = monthOfYear;
        this.dayOfMonth = dayOfMonth;
        this.date = date;
    }

    public SelectedDate(Date date) {
        this.date = date;
    }

    /**
     * Fields must be read in the same order writeToParcel writes them, or values shift into the
     * wrong fields.
     */
    protected SelectedDate(Parcel in) {
        year = in.readInt();
        monthOfYear = in.readInt();
        dayOfMonth = in.readInt();
        long tmpDate = in.readLong();
        // A stored -1 maps back to null, so a Date of exactly -1 milliseconds, one millisecond
        // before the epoch, also comes back as null.
        date = tmpDate == -1 ? null : new Date(tmpDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(monthOfYear);
        dest.writeInt(dayOfMonth);
        dest.writeLong(date != null ? date.getTime() : -1);
    }
}
