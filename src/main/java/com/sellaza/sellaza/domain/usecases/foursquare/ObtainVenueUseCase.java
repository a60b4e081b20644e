/*
 * Looks up one venue by an id that is set once in the constructor. The mediator's getVenue result,
 * or any failure, goes to the callbacks given to execute.
 */
package com.sellaza.sellaza.domain.usecases.foursquare;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.FoursquareVenue;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class ObtainVenueUseCase extends UseCase<FoursquareVenue> {

    private String venueId;

    public ObtainVenueUseCase(String venueId) {
        this.venueId = venueId;
    }

    @Override
    public void execute(Action1<FoursquareVenue> onSuccess, Action1<Throwable> onError) {
        super.execute(onSuccess, onError);

        SellazaApplication.getDataStoreMediator().getVenue(this.venueId)
            .subscribe(this);
    }
}
