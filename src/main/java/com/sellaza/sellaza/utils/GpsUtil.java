/*
 * Reports whether the GPS location provider is on, and returns false when the device gives no
 * LocationManager.
 */
package com.sellaza.sellaza.utils;

import android.content.Context;
import android.location.LocationManager;

public final class GpsUtil {

    private GpsUtil() {
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
