/*
 * Consumes the purchase identified by the token given at construction through the app's billing
 * client, subscribing itself for the Response.
 */
package com.sellaza.sellaza.domain.usecases.billing.rx;

import com.github.lukaspili.reactivebilling.response.Response;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ConsumeItemUseCase extends UseCase<Response> {

    private String purchaseToken;

    public ConsumeItemUseCase(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    @Override
    public void execute(Action1<Response> onNext, Action1<Throwable> onError) {
        super.execute(onNext, onError);

        // subscribeOn(io) runs the consume call on an I/O thread; observeOn(mainThread) delivers
        // the Response and any error on the Android main thread.
        SellazaApplication.getBilling().consumePurchase(purchaseToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this);

    }
}
