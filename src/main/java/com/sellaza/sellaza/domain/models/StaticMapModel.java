package com.sellaza.sellaza.domain.models;

import com.mypopsy.maps.StaticMap;

/**
 * A place drawn as a static map image: its name, its address, its point and the map to load.
 */
public class StaticMapModel {
    public String name;
    public String address;
    public StaticMap.GeoPoint location;
    public StaticMap map;

    public StaticMapModel(String name, String address, StaticMap.GeoPoint location, StaticMap map) {
        this.name = name;
        this.address = address;
        this.location = location;
        this.map = map;
    }
}
