/*
 * Starts a purchase of one product, using the id and payload given at construction, and subscribes
 * itself for the Response.
 */
package com.sellaza.sellaza.domain.usecases.billing.rx;

import com.github.lukaspili.reactivebilling.model.PurchaseType;
import com.github.lukaspili.reactivebilling.response.Response;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PurchaseItemUseCase extends UseCase<Response> {

    private String productId;
    private String payload;

    public PurchaseItemUseCase(String productId, String payload) {
        this.productId = productId;
        this.payload = payload;
    }

    @Override
    public void execute(Action1<Response> onNext, Action1<Throwable> onError) {
        super.execute(onNext, onError);

        // The purchase is requested as PurchaseType.PRODUCT; the call runs on an I/O thread and
        // its Response or error is observed on the Android main thread.
        SellazaApplication.getBilling().startPurchase(productId, PurchaseType.PRODUCT, payload, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this);

    }
}
