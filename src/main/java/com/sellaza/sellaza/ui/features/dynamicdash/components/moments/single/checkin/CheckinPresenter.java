/*
 * Holds the Moment for one check-in card and turns it into view calls when setup runs. setMoment
 * must come before setup, and destroy drops the reference. Each venue field is null-checked, so
 * partial data fills only what exists. Every path ends in a setAddress call, so the venue block is
 * always resolved one way or the other.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.checkin;

import com.sellaza.sellaza.domain.models.Moment;

import org.webpartners.meigic.presenters.MeigicPresenter;

class CheckinPresenter extends MeigicPresenter<CheckinView> {

    private Moment moment;

    CheckinPresenter(CheckinView view) {
        super(view);
    }

    @Override
    public void setup() {
        // The profile is shown whenever a moment exists, even when it has no venue info.
        if (moment != null)
            view.showProfile(moment.user);
        if (( moment != null) && (moment.venueInfo != null)) {
            if (moment.venueInfo.name != null) {
                view.setLocationName(moment.venueInfo.name);
            }
            // The map needs a location with both lat and lng present. These are objects here and
            // are unboxed to doubles when passed to setMap.
            if ((moment.venueInfo.location != null) &&
                    (moment.venueInfo.location.lat != null) &&
                    (moment.venueInfo.location.lng != null)) {
                view.setMap(moment.venueInfo.location.lat, moment.venueInfo.location.lng);
            }
            // A missing location, like a missing moment, sends setAddress(null), which hides the
            // venue block. For example, venueInfo with a null location gives a name and no map,
            // with the block hidden.
            if ((moment.venueInfo.location != null) &&
                    (moment.venueInfo.location.address != null)) {
                view.setAddress(moment.venueInfo.location.address);
            } else
                view.setAddress(null);
        } else {
            view.setAddress(null);
        }
    }

    @Override
    public void destroy() {
        // After this, getMoment returns null.
        moment = null;
    }

    public void setMoment(Moment m) {
        moment = m;
    }
    public Moment getMoment() {return moment;}
    /**
     * Reads userId straight from the moment, so a moment must have been set.
     */
    public int getUserId() {
        return moment.userId;
    }
}
