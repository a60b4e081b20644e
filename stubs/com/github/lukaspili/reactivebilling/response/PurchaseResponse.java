// Stand-in for the reactive-billing library (Google Play in-app billing, a service not available here): only the members this app calls.
package com.github.lukaspili.reactivebilling.response;

import com.github.lukaspili.reactivebilling.model.Purchase;

public class PurchaseResponse extends Response {

    private final Purchase purchase;
    private final String signature;

    public PurchaseResponse(int responseCode, Purchase purchase, String signature) {
        super(responseCode);
        this.purchase = purchase;
        this.signature = signature;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public String getSignature() {
        return signature;
    }
}
