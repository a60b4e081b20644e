/*
 * Carries a GPS latitude and longitude pair.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

public class GpsLocationEntity {
    public Double lon_gps;
    public Double lat_gps;

    /**
     * Takes latitude first and longitude second: new GpsLocationEntity(40.4, -3.7) sets lat_gps to
     * 40.4 and lon_gps to -3.7.
     */
    public GpsLocationEntity(Double latGps, Double lonGps) {
        this.lat_gps = latGps;
        this.lon_gps=lonGps;
    }
}
