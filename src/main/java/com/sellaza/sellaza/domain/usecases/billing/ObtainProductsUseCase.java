/*
 * Fetches product groups through the app's data store mediator and subscribes itself to the
 * result, so the list arrives through its observer methods. No scheduler is set here.
 */
package com.sellaza.sellaza.domain.usecases.billing;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.ProductGroup;
import com.sellaza.sellaza.domain.usecases.UseCase;

import java.util.List;

import rx.functions.Action1;

public class ObtainProductsUseCase extends UseCase<List<ProductGroup>> {

    @Override
    public void execute(Action1<List<ProductGroup>> onNext, Action1<Throwable> onError) {
        super.execute(onNext, onError);

        SellazaApplication.getDataStoreMediator().listProducts().subscribe(this);
    }
}
