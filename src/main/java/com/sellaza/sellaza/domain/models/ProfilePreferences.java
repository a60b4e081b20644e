/*
 * Profile filter preferences: age and height ranges, wanted gender, a list of relation types, and
 * radius and GPS filter settings, carried through a Parcel. Numeric and Boolean fields are boxed
 * and go through writeValue and readValue, so unset values stay null. gender_want and
 * relations_wanted use Type's Parcelable support. The Parcel constructor reads the eight fields in
 * the order writeToParcel writes them.
 */
package com.sellaza.sellaza.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ProfilePreferences  implements Parcelable {

    public Integer min_age;

    public Integer max_age;

    public Integer min_height;

    public Integer max_height;

    public Type gender_want;

    public List<Type> relations_wanted;

    public Integer filter_radius;

    public Boolean filter_by_gps;

    public ProfilePreferences(){
        super();
    }

    /**
     * The int arguments are autoboxed into the Integer fields. filter_radius and filter_by_gps are
     * not set here and stay null.
     */
    public ProfilePreferences(int min_age, int max_age, int min_height, int max_height, Type gender_want, ArrayList<Type>  relations_wanted) {
        this.min_age = min_age;
        this.max_age = max_age;
        this.min_height = min_height;
        this.max_height = max_height;
        this.gender_want = gender_want;
        this.relations_wanted = relations_wanted;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(min_age);
        dest.writeValue(max_age);
        dest.writeValue(min_height);
        dest.writeValue(max_height);
        dest.writeParcelable(gender_want, flags);
        // writeTypedList records a null list as such, and createTypedArrayList below returns null
        // for it, so an unset relations_wanted comes back null.
        dest.writeTypedList(relations_wanted);
        dest.writeValue(filter_radius);
        dest.writeValue(filter_by_gps);
    }

    public static final Creator<ProfilePreferences> CREATOR = new Creator<ProfilePreferences>() {
        @Override
        public ProfilePreferences createFromParcel(Parcel in) {
            return new ProfilePreferences(in);
        }

        @Override
        public ProfilePreferences[] newArray(int size) {
            return new ProfilePreferences[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    protected ProfilePreferences(Parcel in) {
        min_age = (Integer) in.readValue(Integer.class.getClassLoader());
        max_age = (Integer) in.readValue(Integer.class.getClassLoader());
        min_height = (Integer) in.readValue(Integer.class.getClassLoader());
        max_height = (Integer) in.readValue(Integer.class.getClassLoader());
        gender_want = in.readParcelable(Type.class.getClassLoader());
        relations_wanted = in.createTypedArrayList(Type.CREATOR);
        filter_radius = (Integer) in.readValue(Integer.class.getClassLoader());
        filter_by_gps = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

}
