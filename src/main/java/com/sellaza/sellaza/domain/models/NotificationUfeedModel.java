/*
 * Feed entry built around a user and a typed moment, holding a uri, nickname, title, description
 * and count. It implements Parcelable so it can be passed between components, and it also
 * implements ElementPaintUfeed. compareTo orders entries by momentType.id, highest first.
 */
package com.sellaza.sellaza.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellaza.sellaza.ui.features.ufeed.ElementPaintUfeed;

public class NotificationUfeedModel implements Parcelable, ElementPaintUfeed, Comparable{

    public Integer userId;

    public Type momentType;

    public String uri;

    public String nickname;

    public String title;

    public String description;

    public Integer count;

    public NotificationUfeedModel(){}

    /**
     * userId and count use readValue, so null values survive the round trip. The read order
     * matches writeToParcel.
     */
    protected NotificationUfeedModel(Parcel in) {
        userId = (Integer) in.readValue(Integer.class.getClassLoader());
        momentType = in.readParcelable(Type.class.getClassLoader());
        uri = in.readString();
        nickname = in.readString();
        title = in.readString();
        description = in.readString();
        count = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(userId);
        dest.writeParcelable(momentType, flags);
        dest.writeString(uri);
        dest.writeString(nickname);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeValue(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NotificationUfeedModel> CREATOR = new Creator<NotificationUfeedModel>() {
        @Override
        public NotificationUfeedModel createFromParcel(Parcel in) {
            return new NotificationUfeedModel(in);
        }

        @Override
        public NotificationUfeedModel[] newArray(int size) {
            return new NotificationUfeedModel[size];
        }
    };

    /**
     * Sorts in descending order of momentType.id. With ids 5 and 2, the entry with 5 compares as
     * -1 and so comes first. o must be a NotificationUfeedModel, and both momentType values must
     * be non-null, or the cast or the field access throws.
     */
    @Override
    public int compareTo(Object o) {
        NotificationUfeedModel ufeedModel = (NotificationUfeedModel) o;
        if (this.momentType.id > ufeedModel.momentType.id){
            return -1;
        }else if (this.momentType.id < ufeedModel.momentType.id){
            return 1;
        }else return 0;
    }

}
