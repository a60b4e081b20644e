package com.sellaza.sellaza.domain.models;

/**
 * Result of a Play purchase sent to the server. purchaseState 0 means purchased.
 */
public class BuyResult {
    public String developerPayload;
    public String orderId;
    public String productId;
    public int purchaseState;
    public String purchaseToken;
}
