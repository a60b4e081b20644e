package com.sellaza.sellaza.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable city with its coordinates and its ProvinciaModel.
 */
public class CityModel implements Parcelable {

    public Integer id;
    public String name;
    public Float lat;
    public Float lon;
    public ProvinciaModel provincia;

    public CityModel() {
    }

    protected CityModel(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        lat = (Float) in.readValue(Float.class.getClassLoader());
        lon = (Float) in.readValue(Float.class.getClassLoader());
        provincia = in.readParcelable(ProvinciaModel.class.getClassLoader());
    }

    /**
     * Fixed sample: Madrid, with provincia from ProvinciaModel.mock().
     */
    public static CityModel mock() {
        CityModel mock = new CityModel();
        mock.id = 28079;
        mock.name = "Madrid";
        mock.lat = 40.4168f;
        mock.lon = -3.7038f;
        mock.provincia = ProvinciaModel.mock();
        return mock;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeValue(lat);
        dest.writeValue(lon);
        dest.writeParcelable(provincia, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CityModel> CREATOR = new Creator<CityModel>() {
        @Override
        public CityModel createFromParcel(Parcel in) {
            return new CityModel(in);
        }

        @Override
        public CityModel[] newArray(int size) {
            return new CityModel[size];
        }
    };
}
