/*
 * Groups products under an id, code, title and subtitle, with two string arrays of features, and
 * passes the group through a Parcel. Products are written with writeList and read back into a new
 * ArrayList. The feature arrays use writeStringArray and createStringArray, which keep a null
 * array as null.
 */
package com.sellaza.sellaza.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellaza.sellaza.data.datastores.net.entities.ProductEntity;

import java.util.ArrayList;
import java.util.Arrays;

public class ProductGroup implements Parcelable {

    public Integer id;

    public String code;

    public String title;

    public String subtitle;

    public ArrayList<Product> products;

    public String[] features;

    public String[] features_extended;

    public ProductGroup(){}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.code);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeList(this.products);
        dest.writeStringArray(this.features);
        dest.writeStringArray(this.features_extended);
    }

    protected ProductGroup(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.code = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.products = new ArrayList<>();
        // The list is created empty first because readList appends into an existing list. The
        // class loader passed is the one used to resolve each element's class.
        in.readList(this.products, ProductEntity.Response.class.getClassLoader());
        this.features = in.createStringArray();
        this.features_extended = in.createStringArray();
    }

    /**
     * Copies features into a new, modifiable ArrayList. features must be non-null, since
     * Arrays.asList throws NullPointerException on a null array.
     */
    public ArrayList<String> getListFeatures(){
        return new ArrayList<>( Arrays.asList(features));
    }

    public static final Creator<ProductGroup> CREATOR = new Creator<ProductGroup>() {
        @Override
        public ProductGroup createFromParcel(Parcel in) {
            return new ProductGroup(in);
        }

        @Override
        public ProductGroup[] newArray(int size) {
            return new ProductGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
