/*
 * A province with an id, a name and its ComunidadModel, passed through a Parcel with fields in the
 * order id, name, ca. The id goes through writeValue, so a null id survives.
 */
package com.sellaza.sellaza.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ProvinciaModel implements Parcelable {

    public Integer id;
    public String name;

    public ComunidadModel ca;

    /**
     * Builds a fixed sample instance with id 28, name "Madrid" and the sample returned by
     * ComunidadModel.mock().
     */
    public static ProvinciaModel mock(){
        ProvinciaModel mock = new ProvinciaModel();
        mock.id = 28;
        mock.name = "Madrid";
        mock.ca = ComunidadModel.mock();

        return mock;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeParcelable(ca, 0);
    }

    public static final Creator<ProvinciaModel> CREATOR = new Creator<ProvinciaModel>() {
        @Override
        public ProvinciaModel createFromParcel(Parcel in) {
            return new ProvinciaModel(in);
        }

        @Override
        public ProvinciaModel[] newArray(int size) {
            return new ProvinciaModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public ProvinciaModel(){}

    protected ProvinciaModel(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        ca = in.readParcelable(ComunidadModel.class.getClassLoader());
    }
}
