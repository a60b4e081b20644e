package com.sellaza.sellaza.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Catalogue value from the type list: id, its category in type, and the texts value and label.
 * selected is UI state. Two types are equal when their ids are.
 */
public class Type implements Parcelable {

    public int id;
    public String value;
    public String label;
    public String type;
    public boolean selected;

    public Type() {
    }

    public Type(int id) {
        this.id = id;
    }

    protected Type(Parcel in) {
        id = in.readInt();
        value = in.readString();
        label = in.readString();
        type = in.readString();
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(value);
        dest.writeString(label);
        dest.writeString(type);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Type> CREATOR = new Creator<Type>() {
        @Override
        public Type createFromParcel(Parcel in) {
            return new Type(in);
        }

        @Override
        public Type[] newArray(int size) {
            return new Type[size];
        }
    };

    @Override
    public boolean equals(Object other) {
        return other instanceof Type && id == ((Type) other).id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
