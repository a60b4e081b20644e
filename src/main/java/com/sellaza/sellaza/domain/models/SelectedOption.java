/*
 * Holds the chosen option number and, for a fixed date, the date itself. Both go through a Parcel,
 * with the date as epoch milliseconds.
 */
package com.sellaza.sellaza.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * The "when" chosen for a plan: option 0 today, 1 any day, 2 weekend, 3 the fixed date in date.
 */
public class SelectedOption implements Parcelable {

    public int option;
    public Date date;

    /**
     * The date stays null until it is assigned, which is the expected state for options 0 to 2.
     */
    public SelectedOption(int option) {
        this.option = option;
    }

    protected SelectedOption(Parcel in) {
        option = in.readInt();
        // -1 stands for "no date". For example, SelectedOption(0) is written as 0, -1 and read
        // back with a null date.
        long tmpDate = in.readLong();
        date = tmpDate == -1 ? null : new Date(tmpDate);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(option);
        // A null date is written as -1 so the reader can restore null.
        dest.writeLong(date != null ? date.getTime() : -1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SelectedOption> CREATOR = new Creator<SelectedOption>() {
        @Override
        public SelectedOption createFromParcel(Parcel in) {
            return new SelectedOption(in);
        }

        @Override
        public SelectedOption[] newArray(int size) {
            return new SelectedOption[size];
        }
    };
}
