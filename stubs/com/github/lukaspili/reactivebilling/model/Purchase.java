// Stand-in for the reactive-billing library (Google Play in-app billing, a service not available here): only the members this app calls.
package com.github.lukaspili.reactivebilling.model;

public class Purchase {

    public enum PurchaseState {
        PURCHASED(0), CANCELED(1), REFUNDED(2);

        private final int value;

        PurchaseState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final String orderId;
    private final String productId;
    private final PurchaseState purchaseState;
    private final String developerPayload;
    private final String purchaseToken;

    public Purchase(String orderId, String productId, PurchaseState purchaseState, String developerPayload, String purchaseToken) {
        this.orderId = orderId;
        this.productId = productId;
        this.purchaseState = purchaseState;
        this.developerPayload = developerPayload;
        this.purchaseToken = purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public PurchaseState getPurchaseState() {
        return purchaseState;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
