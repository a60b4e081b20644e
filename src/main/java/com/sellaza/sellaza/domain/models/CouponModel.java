package com.sellaza.sellaza.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's invitation code and what it gives to the user and to the invited friend.
 */
public class CouponModel implements Parcelable {

    public String code;
    public String rewardDescriptionForYou;
    public String rewardDescriptionForYourFriend;

    public CouponModel() {
    }

    protected CouponModel(Parcel in) {
        code = in.readString();
        rewardDescriptionForYou = in.readString();
        rewardDescriptionForYourFriend = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(rewardDescriptionForYou);
        dest.writeString(rewardDescriptionForYourFriend);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CouponModel> CREATOR = new Creator<CouponModel>() {
        @Override
        public CouponModel createFromParcel(Parcel in) {
            return new CouponModel(in);
        }

        @Override
        public CouponModel[] newArray(int size) {
            return new CouponModel[size];
        }
    };
}
