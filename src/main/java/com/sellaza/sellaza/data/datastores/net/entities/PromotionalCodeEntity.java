/*
 * Holds a promotional code together with an installation code string.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

public class PromotionalCodeEntity {
    public String code;
    public String instalation_code;
}
