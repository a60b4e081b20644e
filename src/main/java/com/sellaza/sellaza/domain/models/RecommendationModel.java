/*
 * Holds one notification-centre entry and passes it through a Parcel. The fields are written and
 * read in the same order: id, date, text, type, user, moment. Date is sent as a long with -1
 * standing for null. Type, User and Moment travel as nested parcelables, so each must be
 * Parcelable itself.
 */
package com.sellaza.sellaza.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * One entry of the notification centre: its type, text and date, and the user and moment it is
 * about (either may be null).
 */
public class RecommendationModel implements Parcelable {

    public Integer id;
    public Date recommendationDate;
    public String text;
    public Type type;
    public User user;
    public Moment moment;

    public RecommendationModel() {
    }

    protected RecommendationModel(Parcel in) {
        // readValue restores a null id as null, which readInt could not.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        // The date travels as epoch milliseconds. The -1 that writeToParcel writes for a missing
        // date is read back as null.
        long tmpDate = in.readLong();
        recommendationDate = tmpDate == -1 ? null : new Date(tmpDate);
        text = in.readString();
        // Each nested object is read with its own class's loader, in the order it was written. Any
        // of the three may come back null if it was written null.
        type = in.readParcelable(Type.class.getClassLoader());
        user = in.readParcelable(User.class.getClassLoader());
        moment = in.readParcelable(Moment.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeLong(recommendationDate != null ? recommendationDate.getTime() : -1);
        dest.writeString(text);
        dest.writeParcelable(type, flags);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(moment, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecommendationModel> CREATOR = new Creator<RecommendationModel>() {
        @Override
        public RecommendationModel createFromParcel(Parcel in) {
            return new RecommendationModel(in);
        }

        @Override
        public RecommendationModel[] newArray(int size) {
            return new RecommendationModel[size];
        }
    };
}
