/*
 * Builds a static map image for an ImageView: the constructor fixes the key and centre, the
 * chainable setters add zoom, size and red markers, and draw turns the result into a URL and loads
 * it.
 */
package com.sellaza.sellaza.ui.helpers;

import android.widget.ImageView;

import com.mypopsy.maps.StaticMap;
import com.sellaza.sellaza.domain.models.StaticMapModel;
import com.sellaza.sellaza.utils.ImageUtils;

import java.net.MalformedURLException;

public class DrawMapHelper {

    private double mapLatitude;
    private double mapLongitude;
    private StaticMap mapComposer;

    public DrawMapHelper(double latitude, double longitude) {
        this.mapLatitude = latitude;
        this.mapLongitude = longitude;
        mapComposer = new StaticMap()
                .key("YOUR_GOOGLE_MAPS_API_KEY").center(latitude, longitude);
    }

    public DrawMapHelper setZoom(int zoom) {
        mapComposer.zoom(zoom);
        return this;
    }

    public DrawMapHelper setSize(int width, int height) {
        mapComposer.size(width, height);
        return this;
    }

    public DrawMapHelper addMarker(double latitude, double longitude) {
        mapComposer.marker(StaticMap.Marker.Style.RED, new StaticMap.GeoPoint(latitude, longitude));
        return this;
    }

    public void draw(ImageView map){

        // The model wraps the composer with two empty strings and the centre point; only its map
        // is used, to build the URL.
        StaticMapModel staticMapModel = new StaticMapModel("", "", new StaticMap.GeoPoint(mapLatitude, mapLongitude), mapComposer);
        try {
            ImageUtils.setImageUrl(map, staticMapModel.map.toURL().toString());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
