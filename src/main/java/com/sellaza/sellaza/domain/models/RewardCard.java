/*
 * Holds one reward option: its kind, texts, credit amount and whether the user already claimed it.
 * It moves through a Parcel with every field in one fixed order.
 */
package com.sellaza.sellaza.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A way to earn free temperature: its texts, the credits it gives and whether it was already got.
 */
public class RewardCard implements Parcelable {

    public int type;
    public String title;
    public String subtitle;
    public float credits;
    public boolean got_it;

    public RewardCard() {
    }

    protected RewardCard(Parcel in) {
        // Reads type, title, subtitle, credits and got_it, matching the write order exactly. A
        // change on one side must be mirrored on the other.
        type = in.readInt();
        title = in.readString();
        subtitle = in.readString();
        credits = in.readFloat();
        // got_it is stored as a single byte, and any nonzero value means it was already claimed.
        got_it = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeFloat(credits);
        dest.writeByte((byte) (got_it ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RewardCard> CREATOR = new Creator<RewardCard>() {
        @Override
        public RewardCard createFromParcel(Parcel in) {
            return new RewardCard(in);
        }

        @Override
        public RewardCard[] newArray(int size) {
            return new RewardCard[size];
        }
    };
}
