/*
 * Sends a latitude and longitude pair to the data-store mediator. The untyped result or any error
 * is passed to the callbacks given to execute.
 */
package com.sellaza.sellaza.domain.usecases.profile;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class RefreshProfileLocationUseCase extends UseCase<Object> {

    private double lat;
    private double lng;

    /**
     * The coordinates are stored as given. No range check is done before they are sent.
     */
    public RefreshProfileLocationUseCase(double lat, double lng) {
	this.lat = lat;
	this.lng = lng;
    }

    @Override
    public void execute(Action1<Object> onSuccessAction, Action1<Throwable> onErrorAction) {
	// Callbacks are registered before the location request is subscribed.
	super.execute(onSuccessAction, onErrorAction);
	SellazaApplication.getDataStoreMediator().sendLocation(lat, lng).subscribe(this);
    }
}
