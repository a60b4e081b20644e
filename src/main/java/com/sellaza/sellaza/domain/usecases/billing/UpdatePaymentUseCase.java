/*
 * Sends a completed purchase result to the data store mediator to update the payment, subscribing
 * itself for the PaymentState.
 */
package com.sellaza.sellaza.domain.usecases.billing;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.BuyResult;
import com.sellaza.sellaza.domain.models.PaymentState;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class UpdatePaymentUseCase extends UseCase<PaymentState> {

    private BuyResult buyResult;

    public UpdatePaymentUseCase(BuyResult buyResult) {
        this.buyResult = buyResult;
    }

    @Override
    public void execute(Action1<PaymentState> onNext, Action1<Throwable> onError) {
        super.execute(onNext, onError);
        // retry(1) resubscribes once on failure, so updatePayment runs at most twice; doOnError
        // comes after the retry, so the activation error with orderId and payload is reported only
        // when both attempts fail.
        SellazaApplication.getDataStoreMediator().updatePayment(buyResult).retry(1).doOnError(throwable -> {
            MarketingServices.get().sendPaymentActivationError(buyResult.orderId, buyResult.developerPayload);
        }).subscribe(this);
    }
}
