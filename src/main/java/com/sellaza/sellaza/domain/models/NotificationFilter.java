/*
 * Five on/off switches for notification categories, all true by default, passed between Android
 * components as a Parcel. The fields are boxed Booleans written with writeValue and read back with
 * readValue, which keeps a null intact instead of unboxing it. The read order in the Parcel
 * constructor matches the write order: visits, notices, petitions, likesYou, matches.
 */
package com.sellaza.sellaza.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationFilter  implements Parcelable {

    /**
     * These true defaults apply only through the no-arg constructor. The Parcel constructor
     * overwrites every switch with whatever was written, null included.
     */
    public Boolean visits = true;

    public Boolean notices = true;

    public Boolean petitions = true;

    public Boolean likesYou = true;

    public Boolean matches = true;

    public NotificationFilter(){}

    protected NotificationFilter(Parcel in) {
        visits = (Boolean) in.readValue(Boolean.class.getClassLoader());
        notices = (Boolean) in.readValue(Boolean.class.getClassLoader());
        petitions = (Boolean) in.readValue(Boolean.class.getClassLoader());
        likesYou = (Boolean) in.readValue(Boolean.class.getClassLoader());
        matches = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(visits);
        dest.writeValue(notices);
        dest.writeValue(petitions);
        dest.writeValue(likesYou);
        dest.writeValue(matches);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NotificationFilter> CREATOR = new Creator<NotificationFilter>() {
        @Override
        public NotificationFilter createFromParcel(Parcel in) {
            return new NotificationFilter(in);
        }

        @Override
        public NotificationFilter[] newArray(int size) {
            return new NotificationFilter[size];
        }
    };
}
