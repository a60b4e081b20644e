// Stand-in for the reactive-billing library (Google Play in-app billing, a service not available here): only the members this app calls.
package com.github.lukaspili.reactivebilling;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.github.lukaspili.reactivebilling.model.PurchaseType;
import com.github.lukaspili.reactivebilling.response.GetPurchasesResponse;
import com.github.lukaspili.reactivebilling.response.PurchaseResponse;
import com.github.lukaspili.reactivebilling.response.Response;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Play billing cannot be reached here, so this answers as a store where nothing was bought: no
 * purchase is owned, a purchase flow starts and then ends canceled by the user, and consuming
 * fails with "item not owned". The answers come from the protected methods below.
 */
public class ReactiveBilling {

    /** The instance getInstance hands out; made on first use. */
    protected static ReactiveBilling instance;

    private final PublishSubject<PurchaseResponse> flow = PublishSubject.create();
    private final Handler main = new Handler(Looper.getMainLooper());

    protected ReactiveBilling(Context context) {
    }

    public static ReactiveBilling getInstance(Context context) {
        if (instance == null) {
            instance = new ReactiveBilling(context.getApplicationContext());
        }
        return instance;
    }

    public Observable<GetPurchasesResponse> getPurchases(PurchaseType type, String continuationToken) {
        return Observable.fromCallable(() -> new GetPurchasesResponse(0, ownedPurchases(type)));
    }

    /**
     * Answers that the purchase flow started; its outcome then comes through purchaseFlow(), posted
     * to the main thread after this answer.
     */
    public Observable<Response> startPurchase(String productId, PurchaseType type, String developerPayload, Bundle extraParams) {
        return Observable.fromCallable(() -> new Response(0))
                .doOnCompleted(() -> main.post(() -> flow.onNext(purchase(productId, type, developerPayload))));
    }

    public Observable<PurchaseResponse> purchaseFlow() {
        return flow;
    }

    public Observable<Response> consumePurchase(String purchaseToken) {
        return Observable.fromCallable(() -> consume(purchaseToken));
    }

    protected List<GetPurchasesResponse.PurchaseResponse> ownedPurchases(PurchaseType type) {
        return new ArrayList<>();
    }

    /** The outcome of a purchase flow: canceled by the user (code 1), nothing bought. */
    protected PurchaseResponse purchase(String productId, PurchaseType type, String developerPayload) {
        return new PurchaseResponse(1, null, null);
    }

    /** Nothing is owned, so there is nothing to consume (code 8). */
    protected Response consume(String purchaseToken) {
        return new Response(8);
    }
}
