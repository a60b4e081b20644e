/*
 * Looks up SKU details and purchases by SKU string. Both maps start empty and no method here adds
 * to them, so lookups give null and hasPurchase gives false.
 */
package com.sellaza.sellaza.utils.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * Products owned and product details, by sku.
 */
public class Inventory {
    private final Map<String, SkuDetails> skuMap = new HashMap<>();
    private final Map<String, Purchase> purchaseMap = new HashMap<>();

    public SkuDetails getSkuDetails(String sku) {
        return skuMap.get(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return purchaseMap.containsKey(sku);
    }
}
