// Stand-in for the static-maps library (com.mypopsy.maps; not served on Maven Central): only the members this app calls.
package com.mypopsy.maps;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builds a Google Static Maps URL from what is set on it.
 */
public class StaticMap {

    public static class GeoPoint {

        private final double latitude;
        private final double longitude;

        public GeoPoint(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public String toString() {
            return String.format(Locale.US, "%.6f,%.6f", latitude, longitude);
        }
    }

    public static class Marker {

        public enum Style {
            RED("red");

            private final String color;

            Style(String color) {
                this.color = color;
            }
        }

        private final Style style;
        private final GeoPoint[] points;

        Marker(Style style, GeoPoint... points) {
            this.style = style;
            this.points = points;
        }

        @Override
        public String toString() {
            StringBuilder value = new StringBuilder("color:").append(style.color);
            for (GeoPoint point : points) value.append('|').append(point);
            return value.toString();
        }
    }

    private static final String URL = "https://maps.googleapis.com/maps/api/staticmap";

    private String key;
    private GeoPoint center;
    private Integer zoom;
    private int width = 320;
    private int height = 240;
    private int scale = 1;
    private final List<Marker> markers = new ArrayList<>();

    public StaticMap key(String key) {
        this.key = key;
        return this;
    }

    public StaticMap center(double latitude, double longitude) {
        this.center = new GeoPoint(latitude, longitude);
        return this;
    }

    public StaticMap zoom(int zoom) {
        this.zoom = zoom;
        return this;
    }

    public StaticMap size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public int scale() {
        return scale;
    }

    public StaticMap scale(int scale) {
        this.scale = scale;
        return this;
    }

    public StaticMap marker(Marker.Style style, GeoPoint... points) {
        markers.add(new Marker(style, points));
        return this;
    }

    public URL toURL() throws MalformedURLException {
        return new URL(toString());
    }

    @Override
    public String toString() {
        StringBuilder url = new StringBuilder(URL).append("?size=").append(width).append('x').append(height)
                .append("&scale=").append(scale);
        if (center != null) url.append("&center=").append(center);
        if (zoom != null) url.append("&zoom=").append(zoom);
        for (Marker marker : markers) url.append("&markers=").append(marker.toString().replace("|", "%7C"));
        if (key != null) url.append("&key=").append(key);
        return url.toString();
    }
}
