/*
 * Holds three public, mutable filter settings taken unchanged from the constructor: a wanted
 * gender as an int, a GPS-filter flag and a distance radius.
 */
package com.sellaza.sellaza.ui.features.ufeed.filters.gendergpsradius;

public class PreferenceGenderGpsRadiusFilterViewModel {

    public int genderWant;
    public boolean filterByGps;
    public int distanceRadius;

    public PreferenceGenderGpsRadiusFilterViewModel(int genderWant, boolean filterByGps, int distanceRadius) {
        this.genderWant = genderWant;
        this.filterByGps = filterByGps;
        this.distanceRadius = distanceRadius;
    }
}
