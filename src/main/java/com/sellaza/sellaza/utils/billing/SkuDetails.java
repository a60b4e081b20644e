/*
 * Immutable holder for one product's listing: type, price, title and description, each kept as the
 * string it was given, so the price is display text and not a number.
 */
package com.sellaza.sellaza.utils.billing;

public class SkuDetails {
    private final String type;
    private final String price;
    private final String title;
    private final String description;

    public SkuDetails(String type, String price, String title, String description) {
        this.type = type;
        this.price = price;
        this.title = title;
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
