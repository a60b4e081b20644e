/*
 * Passes purchase data and its signature to the data store mediator for verification and
 * subscribes itself, so the PaymentVerify result or an error reaches it through its observer
 * methods.
 */
package com.sellaza.sellaza.domain.usecases.billing;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.PaymentVerify;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class VerifyPaymentUseCase extends UseCase<PaymentVerify> {
    private String data;
    private String signature;

    public VerifyPaymentUseCase(String data, String signature) {
        this.data = data;
        this.signature = signature;
    }

    @Override
    public void execute(Action1<PaymentVerify> onNext, Action1<Throwable> onError) {
        super.execute(onNext, onError);
        SellazaApplication.getDataStoreMediator().verifyPayment(data, signature).subscribe(this);
    }
}
