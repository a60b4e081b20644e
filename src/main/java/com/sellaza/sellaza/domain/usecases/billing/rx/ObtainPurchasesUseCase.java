/*
 * Loads owned purchases of the product type from the billing client and emits them as a plain
 * list.
 */
package com.sellaza.sellaza.domain.usecases.billing.rx;

import com.github.lukaspili.reactivebilling.model.PurchaseType;
import com.github.lukaspili.reactivebilling.response.GetPurchasesResponse;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.usecases.UseCase;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ObtainPurchasesUseCase extends UseCase<List<GetPurchasesResponse.PurchaseResponse>> {

    @Override
    public void execute(Action1<List<GetPurchasesResponse.PurchaseResponse>> onNext, Action1<Throwable> onError) {
        super.execute(onNext, onError);

        // map unwraps the response to its list, so the observer gets a List rather than the
        // response object; work runs on an I/O thread and results arrive on the main thread.
        SellazaApplication.getBilling().getPurchases(PurchaseType.PRODUCT, null).map(GetPurchasesResponse::getList)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this);
    }
}
