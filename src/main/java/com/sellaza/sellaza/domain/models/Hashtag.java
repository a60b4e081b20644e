/*
 * Carries a hashtag's id and text plus two UI flags, and moves all four through a Parcel in one
 * fixed order.
 */
package com.sellaza.sellaza.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A hashtag id and text. selected is UI state; writeByUser marks one typed by the user that still
 * has to be created on the server.
 */
public class Hashtag implements Parcelable {

    public Integer id;
    public String description;
    public boolean selected;
    public boolean writeByUser;

    public Hashtag() {
    }

    /**
     * Leaves both selected and writeByUser false.
     */
    public Hashtag(Integer id, String description) {
        this.id = id;
        this.description = description;
    }

    protected Hashtag(Parcel in) {
        // id is written with writeValue, so a null id survives the round trip. A hashtag the user
        // typed has no id until the server creates it.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        description = in.readString();
        // Each boolean travels as one byte, and any nonzero byte reads back as true. The two flags
        // must be read in the order writeToParcel writes them.
        selected = in.readByte() != 0;
        writeByUser = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(description);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (writeByUser ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Hashtag> CREATOR = new Creator<Hashtag>() {
        @Override
        public Hashtag createFromParcel(Parcel in) {
            return new Hashtag(in);
        }

        @Override
        public Hashtag[] newArray(int size) {
            return new Hashtag[size];
        }
    };
}
