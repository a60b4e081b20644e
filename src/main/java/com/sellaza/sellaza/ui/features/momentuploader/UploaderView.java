/*
 * Contract the uploader activity fulfils for its presenter and other callers. It covers accessors
 * for the draft's hashtags, location, privacy and venue, the hooks the presenter uses to cache the
 * venue and location flag in the view, and switches for the send button.
 */
package com.sellaza.sellaza.ui.features.momentuploader;

import com.sellaza.sellaza.domain.models.FoursquareVenue;
import com.sellaza.sellaza.domain.models.Type;

import java.util.List;

import org.webpartners.meigic.views.MeigicView;

public interface UploaderView extends MeigicView {

    List<String> getHashtags();
    void setHashtags(List<String> hashtags);

    Double[] getLocation();
    boolean canSendLocation();
    void setSendLocation(boolean hasLocation);

    Type getMomentPrivacy();
    void setMomentPrivacy(Type momentType);

    FoursquareVenue getVenue();
    String getLocationVenue();
    void saveVenueInView(FoursquareVenue venue);
    void saveAllowSendLocationInView(boolean allowSendLocation);

    void enableButtonToolbarSend();
    void disableButtonToolbarSend();
}
