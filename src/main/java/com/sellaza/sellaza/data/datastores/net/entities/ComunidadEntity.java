/*
 * Plain id-and-name holder, referenced by ProvinciaEntity through its ca field.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

public class ComunidadEntity {
    public Integer id;
    public String name;
}
