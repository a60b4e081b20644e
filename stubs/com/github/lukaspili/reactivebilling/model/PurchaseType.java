// Stand-in for the reactive-billing library (Google Play in-app billing, a service not available here): only the members this app calls.
package com.github.lukaspili.reactivebilling.model;

public enum PurchaseType {
    PRODUCT, SUBSCRIPTION
}
