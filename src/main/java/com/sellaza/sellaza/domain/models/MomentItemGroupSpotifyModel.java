/*
 * Holds a Spotify track with like, favourite and playing flags and an id, and flattens them to a
 * Parcel so the object can travel between Android components. The Parcel constructor reads the
 * five fields in exactly the order writeToParcel writes them, so a new field must go at the same
 * position in both.
 */
package com.sellaza.sellaza.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MomentItemGroupSpotifyModel  implements Parcelable {

    public Boolean ilikeMoment;

    public Boolean favouriteMoment;

    public SpotifyTrack spotify_info;

    public Integer id;

    /**
     * Starts as false, so a freshly built instance reads as not playing until set.
     */
    public Boolean playing = false;

    public MomentItemGroupSpotifyModel(){}

    protected MomentItemGroupSpotifyModel(Parcel in) {
        ilikeMoment = in.readByte() != 0;
        favouriteMoment = in.readByte() != 0;
        spotify_info = in.readParcelable(SpotifyTrack.class.getClassLoader());
        id = in.readInt();
        playing = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Booleans here and id below are unboxed, so all of them must be non-null before
        // writing; a null one throws NullPointerException.
        dest.writeByte((byte) (ilikeMoment ? 1 : 0));
        dest.writeByte((byte) (favouriteMoment ? 1 : 0));
        dest.writeParcelable(spotify_info, flags);
        dest.writeInt(id);
        dest.writeByte((byte) (playing ? 1 : 0));
    }

    public static final Creator<MomentItemGroupSpotifyModel> CREATOR = new Creator<MomentItemGroupSpotifyModel>() {
        @Override
        public MomentItemGroupSpotifyModel createFromParcel(Parcel in) {
            return new MomentItemGroupSpotifyModel(in);
        }

        @Override
        public MomentItemGroupSpotifyModel[] newArray(int size) {
            return new MomentItemGroupSpotifyModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
