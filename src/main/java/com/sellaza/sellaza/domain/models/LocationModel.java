/*
 * Holds one location reading: an int status, latitude and longitude as doubles and a long
 * timestamp, with a toString that prints each value on its own labelled line.
 */
package com.sellaza.sellaza.domain.models;

public class LocationModel {

    public int status;
    public double latitude;
    public double longitude;
    public long timestamp;

    public LocationModel(int status, double latitude, double longitude, long timestamp) {
        this.status = status;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "status: " + status + "\nlatitude: " + latitude + "\nlongitude: " + longitude + "\ntimestamp: " + timestamp;
    }
}
