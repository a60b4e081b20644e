package com.sellaza.sellaza.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Uploaded media: id and the absolute URLs of the file and its two thumbnails.
 * is_photo_verified is null when the server did not say.
 */
public class File implements Parcelable {

    public Integer id;
    public String file;
    public String thumbnail;
    public String thumbnail_mid;
    public Boolean is_photo_verified;

    public File() {
    }

    public File(Integer id) {
        this.id = id;
    }

    public File(Integer id, String file) {
        this.id = id;
        this.file = file;
    }

    protected File(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        file = in.readString();
        thumbnail = in.readString();
        thumbnail_mid = in.readString();
        is_photo_verified = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static File mock() {
        File mock = new File(0, "https://app.vendor.example/media/sample.jpg");
        mock.thumbnail = mock.file;
        mock.thumbnail_mid = mock.file;
        mock.is_photo_verified = true;
        return mock;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(file);
        dest.writeString(thumbnail);
        dest.writeString(thumbnail_mid);
        dest.writeValue(is_photo_verified);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<File> CREATOR = new Creator<File>() {
        @Override
        public File createFromParcel(Parcel in) {
            return new File(in);
        }

        @Override
        public File[] newArray(int size) {
            return new File[size];
        }
    };
}
