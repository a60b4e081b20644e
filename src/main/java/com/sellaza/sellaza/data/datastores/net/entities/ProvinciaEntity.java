/*
 * A province with id and name, linked up to its ComunidadEntity through ca.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

public class ProvinciaEntity {
    public Integer id;
    public String name;
    public ComunidadEntity ca;
}
