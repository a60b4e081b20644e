/*
 * Callbacks the presenter drives on the purchase screen: loading state, enabling of the buy
 * buttons, product results, and one display method for each failure kind that the presenter's
 * error table routes codes to.
 */
package com.sellaza.sellaza.ui.features.temperature.needmore;

import com.sellaza.sellaza.domain.models.ProductGroup;

import java.util.ArrayList;

import org.webpartners.meigic.views.MeigicView;

import rx.functions.Action1;

public interface NeedMoreTemperatureView extends MeigicView {

    void showLoading();

    void hideLoading();

    void showError(Throwable throwable);

    void showError(String message);

    void onLoad(Action1<Void> onLoadAction);

    /**
     * price is 0 when no product was selected. orderId may be "".
     */
    void showPaymentConfirmed(String orderId, float price, String currencyCode);

    void showConsumeConfirmed();

    void showPaymentError(String message);

    void showPaymentAlreadyActive();

    void disableButtonsBuy();

    void enableButtonsBuy();

    void showSignatureError();

    void showUserCanceledError();

    void showConnectionError();

    void showNoSupportedError();

    void showNotAvailableError();

    void showInvalidPermissionsError();

    void showFatalError();

    void showAlreadyOwnedError();

    void showNotAllowedError();

    void showHasItemsWaitingForActivation();

    void hideHasItemsWaitingForActivation();

    /**
     * Receives the presenter's own list, which is cleared and refilled on each load.
     */
    void showResults(ArrayList<ProductGroup> products);
}
