package com.sellaza.sellaza.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable autonomous community with an id and a name.
 */
public class ComunidadModel implements Parcelable {

    public Integer id;
    public String name;

    public ComunidadModel() {
    }

    protected ComunidadModel(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
    }

    /**
     * Fixed sample: id 13, "Comunidad de Madrid".
     */
    public static ComunidadModel mock() {
        ComunidadModel mock = new ComunidadModel();
        mock.id = 13;
        mock.name = "Comunidad de Madrid";
        return mock;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ComunidadModel> CREATOR = new Creator<ComunidadModel>() {
        @Override
        public ComunidadModel createFromParcel(Parcel in) {
            return new ComunidadModel(in);
        }

        @Override
        public ComunidadModel[] newArray(int size) {
            return new ComunidadModel[size];
        }
    };
}
