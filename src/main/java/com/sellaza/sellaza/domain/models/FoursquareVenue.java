/*
 * Holds a venue's id, name, address, coordinates and category icons, and lets the whole tree pass
 * through an Android Parcel. Each of the four classes writes its fields in a fixed order in
 * writeToParcel, and its protected Parcel constructor reads them back in that same order. Location
 * and each Category travel as nested parcelables, and categories as a typed list rebuilt with
 * Category.CREATOR. Icons nest one level further, inside each Category. Adding or moving a field
 * means changing the write and the read together, or every later field is read from the wrong
 * offset.
 */
package com.sellaza.sellaza.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A Foursquare venue as the venues API returns it: id, name, location and categories. A category
 * icon's URL is prefix + size + suffix.
 */
public class FoursquareVenue implements Parcelable {

    public String id;
    public String name;
    public Location location;
    public List<Category> categories;

    public FoursquareVenue() {
    }

    /**
     * Reads id, name, location, then categories, in the order writeToParcel writes them. A
     * mismatch shifts every field after it.
     */
    protected FoursquareVenue(Parcel in) {
        id = in.readString();
        name = in.readString();
        // writeParcelable records a null location as null, and readParcelable returns null for it,
        // so a venue without a location survives the round trip.
        location = in.readParcelable(Location.class.getClassLoader());
        // writeTypedList writes a null list as a marker, and createTypedArrayList turns that
        // marker back into null, so a missing categories list stays null rather than becoming
        // empty.
        categories = in.createTypedArrayList(Category.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeParcelable(location, flags);
        dest.writeTypedList(categories);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild a FoursquareVenue from a Parcel.
     * newArray serves reads of typed arrays.
     */
    public static final Creator<FoursquareVenue> CREATOR = new Creator<FoursquareVenue>() {
        @Override
        public FoursquareVenue createFromParcel(Parcel in) {
            return new FoursquareVenue(in);
        }

        @Override
        public FoursquareVenue[] newArray(int size) {
            return new FoursquareVenue[size];
        }
    };

    public static class Location implements Parcelable {
        public String address;
        /**
         * lat and lng are boxed Doubles, so a missing coordinate can stay null instead of becoming
         * 0.0.
         */
        public Double lat;
        public Double lng;

        public Location() {
        }

        protected Location(Parcel in) {
            address = in.readString();
            // readValue and writeValue carry a type tag, so a null coordinate round-trips as null,
            // which readDouble could not do. The result is cast back to Double.
            lat = (Double) in.readValue(Double.class.getClassLoader());
            lng = (Double) in.readValue(Double.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(address);
            dest.writeValue(lat);
            dest.writeValue(lng);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Location> CREATOR = new Creator<Location>() {
            @Override
            public Location createFromParcel(Parcel in) {
                return new Location(in);
            }

            @Override
            public Location[] newArray(int size) {
                return new Location[size];
            }
        };
    }

    public static class Category implements Parcelable {
        /**
         * The icon is the only field a Category carries through the parcel.
         */
        public Icon icon;

        public Category() {
        }

        protected Category(Parcel in) {
            icon = in.readParcelable(Icon.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(icon, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Category> CREATOR = new Creator<Category>() {
            @Override
            public Category createFromParcel(Parcel in) {
                return new Category(in);
            }

            @Override
            public Category[] newArray(int size) {
                return new Category[size];
            }
        };
    }

    public static class Icon implements Parcelable {
        public String prefix;
        public String suffix;

        public Icon() {
        }

        /**
         * Reads prefix before suffix, the same order writeToParcel writes them.
         */
        protected Icon(Parcel in) {
            prefix = in.readString();
            suffix = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(prefix);
            dest.writeString(suffix);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Icon> CREATOR = new Creator<Icon>() {
            @Override
            public Icon createFromParcel(Parcel in) {
                return new Icon(in);
            }

            @Override
            public Icon[] newArray(int size) {
                return new Icon[size];
            }
        };
    }
}
