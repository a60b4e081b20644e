/*
 * Subscribes itself to the billing client's purchase flow stream, passing each PurchaseResponse to
 * its observer methods. No scheduler is set.
 */
package com.sellaza.sellaza.domain.usecases.billing.rx;

import com.github.lukaspili.reactivebilling.response.PurchaseResponse;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class PurchaseFlowUseCase extends UseCase<PurchaseResponse> {

    @Override
    public void execute(Action1<PurchaseResponse> onNext, Action1<Throwable> onError) {
        super.execute(onNext, onError);
        SellazaApplication.getBilling().purchaseFlow().subscribe(this);
    }

    /**
     * Empty override, so completion of the flow stream triggers nothing here.
     */
    @Override
    public void onCompleted() {

    }
}
