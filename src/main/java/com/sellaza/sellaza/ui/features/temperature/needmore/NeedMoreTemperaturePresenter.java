/*
 * Runs the purchase screen: loads product groups, creates a server-side payment for the chosen
 * product, starts the store purchase with that payment's developer payload, and reports each
 * outcome to the server as a BuyResult. setup must run before any purchase. It fills the error
 * table that sends failure codes to view messages, subscribes to the long-lived purchase flow,
 * reports each purchase that ObtainPurchasesUseCase returns, and starts loading products. Outcomes
 * from buy and from the flow subscription both end in updateStateProduct, which consumes a
 * purchase whose state is 0 once the server replies. destroy empties the error table and ends the
 * flow subscription.
 */
package com.sellaza.sellaza.ui.features.temperature.needmore;

import com.github.lukaspili.reactivebilling.model.Purchase;
import com.github.lukaspili.reactivebilling.response.GetPurchasesResponse;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.data.datastores.net.NetErrorResolver;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.BuyResult;
import com.sellaza.sellaza.domain.models.Product;
import com.sellaza.sellaza.domain.models.ProductGroup;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.billing.CreatePaymentUseCase;
import com.sellaza.sellaza.domain.usecases.billing.ObtainProductsUseCase;
import com.sellaza.sellaza.domain.usecases.billing.UpdatePaymentUseCase;
import com.sellaza.sellaza.domain.usecases.billing.VerifyPaymentUseCase;
import com.sellaza.sellaza.domain.usecases.billing.rx.ConsumeItemUseCase;
import com.sellaza.sellaza.domain.usecases.billing.rx.ObtainPurchasesUseCase;
import com.sellaza.sellaza.domain.usecases.billing.rx.PurchaseFlowUseCase;
import com.sellaza.sellaza.domain.usecases.billing.rx.PurchaseItemUseCase;
import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;

import java.util.ArrayList;
import java.util.HashMap;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.functions.Action1;

public class NeedMoreTemperaturePresenter extends MeigicPresenter<NeedMoreTemperatureView> {

    /**
     * Long-lived subscription to purchase results; it is created with the presenter and ended in
     * destroy.
     */
    private final PurchaseFlowUseCase purchaseFlowUseCase = new PurchaseFlowUseCase();
    private ArrayList<ProductGroup> products = new ArrayList<>();
    /**
     * Maps an error key to its view handler. Keys are named errors, store response codes written
     * as strings, and "unknown" as the fallback. The table is empty until setup and emptied again
     * by destroy.
     */
    private HashMap<String, Action1<String>> errors = new HashMap<>();

    /**
     * The last sku and payload passed to buy, stored only once the purchase call responds; the
     * flow's failure branch falls back to them.
     */
    private String sku = null;
    private String payload = null;
    /**
     * Set by startCreatingProduct; on success its price is reported, or 0 if no product was
     * chosen.
     */
    private Product selectedProduct;

    public NeedMoreTemperaturePresenter(NeedMoreTemperatureView view) {
        super(view);
    }

    @Override
    public void setup() {
        errors.put("paymentalreadyactive", s -> {
            view.showPaymentAlreadyActive();
        });
        errors.put("generic", view::showPaymentError);
        errors.put("unknown", s -> view.showPaymentError(null));
        errors.put("signature", s -> view.showSignatureError());
        errors.put("validation", view::showPaymentError);
        errors.put("1", s -> view.showUserCanceledError());
        errors.put("2", s -> view.showConnectionError());
        errors.put("3", s -> view.showNoSupportedError());
        errors.put("4", s -> view.showNotAvailableError());
        errors.put("5", s -> view.showInvalidPermissionsError());
        errors.put("6", s -> view.showFatalError());
        errors.put("7", s -> view.showAlreadyOwnedError());
        errors.put("8", s -> view.showNotAllowedError());

        // Every flow result, whether success, failure or stream error, ends by re-enabling the buy
        // buttons.
        purchaseFlowUseCase.execute(purchaseResponse -> {

            if (purchaseResponse.isSuccess()) {
                view.showPaymentConfirmed(
                        purchaseResponse.getPurchase().getOrderId() != null ? purchaseResponse.getPurchase().getOrderId() : "",
                        selectedProduct !=  null ? selectedProduct.price.floatValue() : 0,
                        "EUR"
                );
                updateStateProduct(purchaseResponse.getPurchase(), purchaseResponse.getPurchase().getProductId(), purchaseResponse.getPurchase().getDeveloperPayload());
            } else {
                // Every unsuccessful flow result is shown through code 1's handler, whatever its
                // cause.
                errors.get("1").call("...");
                // Reports the failure with the best identifiers at hand: first the response's own
                // purchase, then the saved sku and payload, and otherwise empty strings, which
                // updateStateProduct replaces with placeholder values.
                if (purchaseResponse.getPurchase() != null && purchaseResponse.getPurchase().getProductId() != null && purchaseResponse.getPurchase().getDeveloperPayload() != null) {
                    updateStateProduct(null, purchaseResponse.getPurchase().getProductId(), purchaseResponse.getPurchase().getDeveloperPayload());
                } else if (sku != null) {
                    if (payload != null) {
                        updateStateProduct(null, sku, payload);
                    } else {
                        updateStateProduct(null, "", "");
                    }
                } else {
                    updateStateProduct(null, "", "");
                }
            }
            view.enableButtonsBuy();

        }, throwable -> {
            view.enableButtonsBuy();
        });


        // Each returned purchase is reported, so one with state 0 gets consumed. Errors from this
        // call are ignored.
        new ObtainPurchasesUseCase().execute(purchases -> {
            for (GetPurchasesResponse.PurchaseResponse purchase : purchases) {
                updateStateProduct(purchase.getPurchase(), purchase.getPurchase().getProductId(), purchase.getPurchase().getDeveloperPayload());
            }
        }, throwable -> {
        });


        getProducts();
    }

    @Override
    public void destroy() {
        errors.clear();
        // unsubscribe can throw IllegalStateException; it is swallowed so that destroy completes.
        if (!purchaseFlowUseCase.isUnsubscribed()) {
            try {
                purchaseFlowUseCase.unsubscribe();
            } catch (IllegalStateException e) {
            }
        }
    }

    private void buy(String sku, String payload) {
        // On success buy only asks for verification, with "none" placeholders. The shown state
        // update for a success happens in setup's flow handler.
        new PurchaseItemUseCase(sku, payload).execute(purchaseResponse -> {
            saveSkuPayload(sku, payload);
            if (purchaseResponse.isSuccess()) {
                verifyPurchasedProduct("none", "none");
            } else {
                // The response code is looked up as a string in the table built in setup; codes
                // outside it get the generic payment error.
                String code = String.valueOf(purchaseResponse.getResponseCode());
                errors.get(errors.containsKey(code) ? code : "unknown").call("...");
                // The failed attempt is still reported, with purchaseState 1 because no Purchase
                // is passed.
                updateStateProduct(null, sku, payload);
            }
        }, throwable -> {
            view.showError(throwable);
        });
    }

    private void saveSkuPayload(String _sku, String _payload) {
        sku = _sku;
        payload = _payload;
    }

    private void consume(Purchase purchase) {
        new ConsumeItemUseCase(purchase.getPurchaseToken()).execute(consumeResponse -> {
            if (consumeResponse.isSuccess()) {
                // Runs only when consumption succeeds. On failure the error is shown, but
                // hideLoading is not called.
                updateMyProfileInfoCache();
                view.hideLoading();
                view.showConsumeConfirmed();
            }
        }, throwable -> {
            view.showError(throwable);
        });
    }


    private void updateMyProfileInfoCache() {
        // noCache requests a fresh profile; both callbacks are empty, so only the use case's own
        // side effects count.
        new ObtainMyProfileUseCase().noCache().execute(user -> {

        }, throwable -> {

        });
    }

    /**
     * Order matters here: the server payment must exist before the store purchase, because its
     * developer_payload is handed to buy.
     */
    public void startCreatingProduct(Product product) {
        view.showLoading();
        selectedProduct = product;
        new CreatePaymentUseCase(product).execute(payment -> {
            view.hideLoading();
            buy(product.storeProductId, payment.developer_payload);

        }, throwable -> {
            view.hideLoading();
            // NetErrorResolver receives the same error table to choose a handler.
            new NetErrorResolver(errors, throwable).execute();
        });
    }

    /**
     * Builds a BuyResult from a store Purchase when one is given, or else from the sku and
     * payload, and sends it to the server. Only a state of 0 leads to consume, and the
     * null-purchase branch sets 1, so consume never receives null. Example:
     * updateStateProduct(null, "", "") sends productId "sku_not_available", payload
     * "payment_canceled" and state 1.
     */
    private void updateStateProduct(Purchase purchase, String sku, String developerPayload) {
        final BuyResult buyResult = new BuyResult();

        if (purchase != null) {
            // Empty store values are replaced by fixed markers, so these two fields are never sent
            // empty.
            buyResult.developerPayload = purchase.getDeveloperPayload().equals("") ? "developer_payload_not_available" : purchase.getDeveloperPayload()  ;
            buyResult.orderId = purchase.getOrderId().equals("") ? "order_id_not_available" : purchase.getOrderId();
            buyResult.productId = purchase.getProductId();
            buyResult.purchaseState = purchase.getPurchaseState().getValue();
            buyResult.purchaseToken = purchase.getPurchaseToken();
        } else {
            buyResult.developerPayload = developerPayload.equals("") ? "payment_canceled" : developerPayload;
            buyResult.productId = sku.equals("") ? "sku_not_available" : sku;
            buyResult.purchaseState = 1;
        }

        new UpdatePaymentUseCase(buyResult).execute(status -> {
            if (buyResult.purchaseState == 0) {
                consume(purchase);
            }
        }, throwable -> {
            // A server error only ends the loading state, and the purchase is not consumed.
            view.hideLoading();
        });
    }


    /**
     * The verification result is ignored; only failures reach the view, through the error table.
     */
    private void verifyPurchasedProduct(String orderId, String developerPayload) {
        new VerifyPaymentUseCase(orderId, developerPayload).execute(paymentVerify -> {

        }, throwable -> {
            new NetErrorResolver(errors, throwable).execute();
        });
    }


    /**
     * On success hideLoading is not called here; showResults receives the list instead.
     */
    public void getProducts() {
        view.showLoading();
        new ObtainProductsUseCase().execute(productGroups -> {
            // The list is cleared and refilled in place, so the view keeps holding the same
            // object.
            products.clear();
            products.addAll(productGroups);
            view.showResults(products);
        }, throwable -> {
            view.hideLoading();
        });
    }

    public Product getSelectedProduct() {
        return selectedProduct;
    }

    public String getUserName() {
        User user = SellazaApplication.getDataStoreMediator().getMyProfileCache();
        if (user != null && user.nickname != null) {
            return user.nickname;
        }
        return "";
    }

    public String getUserEmail() {
        return Preferences.loadString(Preferences.USER_EMAIL, "");
    }

    public String getUserId() {
        int userId = Preferences.loadInt(Preferences.USER_ID, -1);
        // -1 marks a missing id. For example, a stored 42 returns "42", and a missing value
        // returns "".
        return userId != -1 ? String.valueOf(userId) : "";
    }

}
