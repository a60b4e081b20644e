/*
 * Holds detail and description strings for a promotional code.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

public class ResponsePromotionalCodeEntity {
    public String detail;
    public String description;
}
