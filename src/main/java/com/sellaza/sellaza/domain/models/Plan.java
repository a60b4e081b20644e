/*
 * Bundles a plan's type, selected option and Foursquare venue and sends them through a Parcel;
 * MomentPreview carries one in this form. Fields are written and read in the same order, each with
 * its own class loader, and a null field comes back null.
 */
package com.sellaza.sellaza.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Plan implements Parcelable{

    public Type type;

    public SelectedOption selectedOption;

    public FoursquareVenue foursquareVenue;

    public Plan(Type type, SelectedOption selectedOption, FoursquareVenue foursquareVenue) {
        this.type = type;
        this.selectedOption = selectedOption;
        this.foursquareVenue = foursquareVenue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(type, 0);
        dest.writeParcelable(selectedOption, 0);
        dest.writeParcelable(foursquareVenue, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must stay type, selectedOption, foursquareVenue to match writeToParcel.
     */
    protected Plan(Parcel in) {
        type = in.readParcelable(Type.class.getClassLoader());
        selectedOption = in.readParcelable(SelectedOption.class.getClassLoader());
        foursquareVenue = in.readParcelable(FoursquareVenue.class.getClassLoader());
    }

    public static final Creator<Plan> CREATOR = new Creator<Plan>() {
        @Override
        public Plan createFromParcel(Parcel in) {
            return new Plan(in);
        }

        @Override
        public Plan[] newArray(int size) {
            return new Plan[size];
        }
    };
}
