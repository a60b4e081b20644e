/*
 * Describes a city by id, name and float coordinates, linked to its enclosing ProvinciaEntity.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

public class CityEntity {
    public Integer id;
    public String name;
    public Float lat;
    public Float lon;
    public ProvinciaEntity provincia;
}
