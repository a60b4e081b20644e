/*
 * Response carrying a single detail string about a payment's state.
 */
package com.sellaza.sellaza.domain.models;

public class PaymentState {

    public String detail;
}
