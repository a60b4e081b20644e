/*
 * Fetches the dashboard model from the mediator with no parameters and passes it, or any error, to
 * the callbacks given to execute.
 */
package com.sellaza.sellaza.domain.usecases.dashboard;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.dynamicdash.DashboardModel;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class ObtainDashboardUseCase extends UseCase<DashboardModel> {

    @Override
    public void execute(Action1<DashboardModel> onSuccess, Action1<Throwable> onError) {
        super.execute(onSuccess, onError);

        SellazaApplication.getDataStoreMediator().getDashboard().subscribe(this);
    }
}
