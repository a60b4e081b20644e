/*
 * Parcelable book item for grouped profile moments, with like and favourite flags, book details
 * and an id. writeToParcel and the parcel constructor handle the four fields in the same order,
 * and CREATOR exposes that constructor to the platform.
 */
package com.sellaza.sellaza.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MomentItemGroupBookModel implements Parcelable {
    public Boolean ilikeMoment;
    public Boolean favouriteMoment;
    public BookModel book_info;
    public Integer id;

    public MomentItemGroupBookModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The boxed flags and id go through writeValue so null survives the round trip; book_info is
     * written with the caller's flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.ilikeMoment);
        dest.writeValue(this.favouriteMoment);
        dest.writeParcelable(this.book_info, flags);
        dest.writeValue(this.id);
    }

    /**
     * Reads in the write order; moving one line would shift every later field.
     */
    protected MomentItemGroupBookModel(Parcel in) {
        this.ilikeMoment = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.favouriteMoment = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.book_info = in.readParcelable(BookModel.class.getClassLoader());
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<MomentItemGroupBookModel> CREATOR = new Parcelable.Creator<MomentItemGroupBookModel>() {
        @Override
        public MomentItemGroupBookModel createFromParcel(Parcel source) {
            return new MomentItemGroupBookModel(source);
        }

        @Override
        public MomentItemGroupBookModel[] newArray(int size) {
            return new MomentItemGroupBookModel[size];
        }
    };

}
