// Stand-in for the reactive-billing library (Google Play in-app billing, a service not available here): only the members this app calls.
package com.github.lukaspili.reactivebilling.response;

import com.github.lukaspili.reactivebilling.model.Purchase;

import java.util.List;

public class GetPurchasesResponse extends Response {

    public static class PurchaseResponse {

        private final Purchase purchase;
        private final String signature;

        public PurchaseResponse(Purchase purchase, String signature) {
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

    private final List<PurchaseResponse> list;

    public GetPurchasesResponse(int responseCode, List<PurchaseResponse> list) {
        super(responseCode);
        this.list = list;
    }

    public List<PurchaseResponse> getList() {
        return list;
    }
}
