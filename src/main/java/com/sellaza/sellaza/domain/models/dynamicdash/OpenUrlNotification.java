/*
 * Parcelable value pairing a URL with an open flag, so it can travel between Android components in
 * a Parcel. The Parcel constructor must read fields in the order writeToParcel writes them: flag
 * byte first, then the string.
 */
package com.sellaza.sellaza.domain.models.dynamicdash;

import android.os.Parcel;
import android.os.Parcelable;

public class OpenUrlNotification implements Parcelable{
    /**
     * Boxed, so it can be set to null, but writeToParcel unboxes it and needs it non-null.
     */
    public Boolean open = false;
    public String url;

    public OpenUrlNotification() {
    }

    protected OpenUrlNotification(Parcel in) {
        // Any nonzero byte reads back as true.
        open = in.readByte() != 0;
        url = in.readString();
    }

    public OpenUrlNotification(Boolean open, String url) {
        this.open = open;
        this.url = url;
    }


    public static final Creator<OpenUrlNotification> CREATOR = new Creator<OpenUrlNotification>() {
        @Override
        public OpenUrlNotification createFromParcel(Parcel in) {
            return new OpenUrlNotification(in);
        }

        @Override
        public OpenUrlNotification[] newArray(int size) {
            return new OpenUrlNotification[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (open ? 1 : 0));
        dest.writeString(url);
    }
}
