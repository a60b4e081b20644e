/*
 * Asks the app's data store mediator to create a payment for the product given at construction.
 * The use case subscribes itself to the result, so the Payload or error goes through its own
 * observer methods.
 */
package com.sellaza.sellaza.domain.usecases.billing;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.data.datastores.net.entities.Payload;
import com.sellaza.sellaza.domain.models.Product;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class CreatePaymentUseCase extends UseCase<Payload> {
    private Product product;

    public CreatePaymentUseCase(Product product) {
        this.product = product;
    }

    @Override
    public void execute(Action1<Payload> onNext, Action1<Throwable> onError) {
        super.execute(onNext, onError);
        SellazaApplication.getDataStoreMediator().createPayment(product).subscribe(this);
    }
}
