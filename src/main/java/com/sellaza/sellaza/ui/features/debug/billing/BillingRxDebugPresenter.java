/*
 * Drives the Rx billing debug screen: each buy request runs a new purchase use case for one of two
 * product ids, and every purchase arriving through the long-lived purchase flow is consumed by its
 * token. Non-success response codes are turned into messages through a table that setup fills, and
 * setup also starts the flow subscription, which destroy ends. Success and thrown errors go
 * straight to the matching view callbacks.
 */
package com.sellaza.sellaza.ui.features.debug.billing;

import com.sellaza.sellaza.domain.usecases.billing.rx.ConsumeItemUseCase;
import com.sellaza.sellaza.domain.usecases.billing.rx.PurchaseFlowUseCase;
import com.sellaza.sellaza.domain.usecases.billing.rx.PurchaseItemUseCase;

import java.util.HashMap;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.functions.Action0;

public class BillingRxDebugPresenter extends MeigicPresenter<BillingRxDebugView> {

    /**
     * The temperature id is the same product the IAB debug activity tests.
     */
    private final String TEMP = "com.sellaza.temperature.max.2h";
    private final String VISB = "com.sellaza.profile.max.2h";

    private final PurchaseFlowUseCase purchaseFlowUseCase;
    /**
     * Maps a billing response code to an action that shows its message; for example code 7 shows
     * that the item is already owned.
     */
    private HashMap<Integer, Action0> errors = new HashMap<>();

    public BillingRxDebugPresenter(BillingRxDebugView view) {
        super(view);
        this.purchaseFlowUseCase = new PurchaseFlowUseCase();
    }

    @Override public void setup() {
        errors.put(0, () -> view.showError("Success"));
        errors.put(1, () -> view.showError("User pressed back or canceled a dialog"));
        errors.put(2, () -> view.showError("Network connection is down"));
        errors.put(3, () -> view.showError("Billing API version is not supported for the type requested"));
        errors.put(4, () -> view.showError("Requested product is not available for purchase"));
        errors.put(5, () -> view.showError("Invalid arguments provided to the API. This error can also indicate that the application was not correctly signed or properly set up for In-app Billing in Google Play, or does not have the necessary permissions in its manifest"));
        errors.put(6, () -> view.showError("Fatal error during the API action"));
        errors.put(7, () -> view.showError("Failure to purchase since item is already owned"));
        errors.put(8, () -> view.showError("Failure to consume since item is not owned"));
        // Consume every purchase coming from the purchase flow
        purchaseFlowUseCase.execute(purchaseResponse -> {
            // Consuming a purchase lets the same product be bought again on the next test run.
            consume(purchaseResponse.getPurchase().getPurchaseToken());
        }, e -> {
            view.onBillingError(e);
        });
    }

    @Override public void destroy() {
        // Only the flow use case is kept as a field, so it is the only one ended here; buy and
        // consume use cases are created per call.
        purchaseFlowUseCase.unsubscribe();
    }

    public void buyTemperature() {
        new PurchaseItemUseCase(TEMP, "test").execute(response -> {
            if (response.isSuccess()) {
                view.onProductPurchased(response.getResponseCode());
            } else {
                // A failed response looks up its code in the table, so code 1 from a cancelled
                // dialog shows the cancel text.
                errors.get(response.getResponseCode()).call();
            }
        }, throwable -> {
            view.onBillingError(throwable);
        });
    }

    public void buyVisibility() {
        new PurchaseItemUseCase(VISB, "test").execute(response -> {
            if (response.isSuccess()) {
                view.onProductPurchased(response.getResponseCode());
            } else {
                errors.get(response.getResponseCode()).call();
            }
        }, throwable -> {
            view.onBillingError(throwable);
        });
    }

    public void consume(String token) {
        new ConsumeItemUseCase(token).execute(response -> {
            // A finished consume is reported with code 0, the code the table maps to success.
            view.onProductPurchased(0);
        }, throwable -> {
            view.onBillingError(throwable);
        });
    }
}
