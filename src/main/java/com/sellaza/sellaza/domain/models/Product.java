package com.sellaza.sellaza.domain.models;

/**
 * A purchasable product; storeProductId is its Play Store SKU.
 */
public class Product {
    public Integer id;
    public String code;
    public Float price;
    public String storeProductId;
    public String title;
    public String subtitle;
}
