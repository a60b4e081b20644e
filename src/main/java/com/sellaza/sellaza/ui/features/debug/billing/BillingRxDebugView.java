/*
 * Callbacks through which the Rx billing debug presenter reports purchases, consumes, billing
 * errors by code or throwable, loading state and plain messages.
 */
package com.sellaza.sellaza.ui.features.debug.billing;

import com.github.lukaspili.reactivebilling.response.PurchaseResponse;

import org.webpartners.meigic.views.MeigicView;

public interface BillingRxDebugView extends MeigicView {

    void onProductPurchased(int responseCode);
    void onProductConsumed(PurchaseResponse responseCode);
    void onBillingError(int responseCode);
    void onBillingError(Throwable responseCode);
    void showLoading();
    void hideLoading();
    void showError(String message);
}
