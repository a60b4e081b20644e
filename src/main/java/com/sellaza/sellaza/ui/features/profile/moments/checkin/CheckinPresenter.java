/*
 * Decides what a check-in card shows from its Moment and design type, and pushes that to the view.
 * setMoment and setDesignType must be called before setup. setup then picks the state of the
 * action controls and fills the header, actions, time, like, text, hashtags and venue; design 4
 * skips the actions, time and like. Venue data comes from the moment when it is present, otherwise
 * from an asynchronous lookup by the moment's uri. The error map built in setup is lent to the
 * view for handling network errors.
 */
package com.sellaza.sellaza.ui.features.profile.moments.checkin;

import com.sellaza.sellaza.domain.models.FoursquareVenue;
import com.sellaza.sellaza.domain.models.Hashtag;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.usecases.foursquare.ObtainVenueUseCase;

import java.util.HashMap;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.functions.Action1;

public class CheckinPresenter extends MeigicPresenter<CheckinView> {

    private Moment moment;
    private int designType;

    /**
     * Maps an error key to the view method that reports it. setup refills the same three keys, so
     * repeated setups overwrite the entries instead of adding new ones.
     */
    private HashMap<String, Action1<String>> errors = new HashMap<>();

    public CheckinPresenter(CheckinView view) {
        super(view);
    }

    @Override
    public void setup() {

        errors.put("network", s -> this.view.showNoNetworkError());
        errors.put("generic", s -> this.view.showGenericError());
        errors.put("payment", s -> this.view.showPaymentError());

        // The checks run in order: design 4 hides everything, notification type 99 enables unlock,
        // type 56 hides everything, the user's own moment gets edit controls, and anything else
        // gets the default set. The moment must be non-null here.
        if (designType == 4) {
            this.view.disableAllFeatures();
        } else {
            if (moment.fromNotificationType == 99) {
                this.view.enableUnlockFeatures();
            } else if (moment.fromNotificationType == 56) {
                this.view.disableAllFeatures();
            } else if (moment.user != null && moment.user.itsMe) {
                this.view.enableEditFeatures();
            } else {
                this.view.disableEditFeatures();
            }
        }

        this.view.showProfileHeader(moment.user);

        if (designType != 4) {
            this.view.addActions(moment.user, moment);
            this.view.showLocationTime(moment.checkInText != null, moment.checkInText, moment.date);
            this.view.showLike(moment.like);
        }

        if (moment.text != null && !moment.text.isEmpty()) {
            this.view.showText(moment.text);
        } else {
            this.view.hideText();
        }

        if (moment.hashtags != null && moment.hashtags.size() > 0) {
            // Each description is followed by two spaces, and the last two are cut off. For
            // example, tags a and b give "a  b  " and then "a  b".
            StringBuilder hashtags = new StringBuilder();
            for (Hashtag tag : moment.hashtags) {
                hashtags.append(tag.description).append("  ");
            }
            if (hashtags.toString().length() > 0) {
                hashtags = new StringBuilder(hashtags.toString().substring(0, hashtags.length() - 2));
                this.view.showHashtags(hashtags.toString());
            }
        } else {
            this.view.hideHashtags();
        }

        if (moment.venueInfo == null) {
            // The lookup is asynchronous, and its failure is only printed, so the venue views keep
            // the contents their layout gave them.
            new ObtainVenueUseCase(moment.uri)
                    .execute(venue -> setVenueInfo(venue), Throwable::printStackTrace);
        } else {
            setVenueInfo(moment.venueInfo);
        }
    }

    /**
     * Without a location, the address call with null hides the venue container and no map is
     * drawn.
     */
    private void setVenueInfo(FoursquareVenue venue) {
        this.view.setLocationName(venue.name);
        if (venue.location != null) {
            this.view.setAddress(venue.location.address);
            this.view.setMap(venue.location.lat, venue.location.lng);
        } else {
            this.view.setAddress(null);
        }
    }

    @Override
    public void destroy() {
        // After destroy, getMoment returns null, which the view's click handlers check before
        // navigating.
        this.moment = null;
    }

    public void setMoment(Moment moment) {
        this.moment = moment;
    }

    public void setDesignType(int designType) {
        this.designType = designType;
    }

    public HashMap<String, Action1<String>> getErrors() {
        return errors;
    }

    public Moment getMoment() {
        return moment;
    }

    /**
     * Returns false when the moment or its user is missing, so the view then treats the moment as
     * someone else's.
     */
    public boolean isMeProfile(){
        if(this.moment != null && this.moment.user != null)
            return this.moment.user.itsMe;
        return false;
    }
}
