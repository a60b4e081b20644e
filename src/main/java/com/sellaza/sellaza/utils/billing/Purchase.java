/*
 * Immutable record of one purchase: the product SKU and the developer payload string given at
 * construction; toString shows only the SKU and leaves the payload out.
 */
package com.sellaza.sellaza.utils.billing;

public class Purchase {
    private final String sku;
    private final String developerPayload;

    public Purchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    @Override
    public String toString() {
        return "Purchase(sku:" + sku + ")";
    }
}
