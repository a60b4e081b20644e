/*
 * Holds the draft of one moment for the uploader screen: hashtags, location, privacy, venue,
 * track, book, audio file name and plan, each kept through plain accessors. Two setters report
 * back to the view. setVenue also derives the location from the venue and has the view cache the
 * venue, and setAllowSendLocation echoes the flag to the view. The activity then pushes both
 * cached values back in onResume.
 */
package com.sellaza.sellaza.ui.features.momentuploader;

import com.sellaza.sellaza.domain.models.BookModel;
import com.sellaza.sellaza.domain.models.FoursquareVenue;
import com.sellaza.sellaza.domain.models.Plan;
import com.sellaza.sellaza.domain.models.SelectedOption;
import com.sellaza.sellaza.domain.models.SpotifyTrack;
import com.sellaza.sellaza.domain.models.Type;

import java.util.ArrayList;
import java.util.List;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class UploaderPresenter extends MeigicPresenter<UploaderView> {

    private List<String> hashtags = new ArrayList<>();
    /**
     * Two slots, latitude then longitude. Both are null until setVenue or setLocation fills them.
     */
    private Double[] location = new Double[2];
    private Type momentPrivacy = new Type(53);
    private boolean allowSendLocation;
    private FoursquareVenue venue;
    private SpotifyTrack spotifyTrack;
    private BookModel bookModel;
    private String audio;
    private Plan plan;

    public UploaderPresenter(UploaderView view) {
        super(view);
    }

    @Override
    public void setup() {

    }

    public List<String> getHashtags() {
        return hashtags;
    }

    public void setHashtags(List<String> hashtags) {
        this.hashtags = hashtags;
    }

    public Double[] getLocation() {
        return location;
    }

    public void setLocation(Double[] location) {
        this.location = location;
    }

    public void setAllowSendLocation(boolean allowSendLocation) {
        this.allowSendLocation = allowSendLocation;
        view.saveAllowSendLocationInView(canAllowSendLocation());
    }

    public boolean canAllowSendLocation() {
        return allowSendLocation;
    }

    public Type getMomentPrivacy() {
        return momentPrivacy;
    }

    public void setMomentPrivacy(Type momentPrivacy) {
        this.momentPrivacy = momentPrivacy;
    }

    public FoursquareVenue getVenue() {
        return venue;
    }

    public void setVenue(FoursquareVenue venue) {
        this.venue = venue;
        // Requires a non-null venue with a non-null location, because both are dereferenced to
        // build the array.
        this.location = new Double[]{venue.location.lat, venue.location.lng};
        view.saveVenueInView(this.venue);
    }

    public SpotifyTrack getSpotifyTrack() {
        return spotifyTrack;
    }

    public void setSpotifyTrack(SpotifyTrack spotifyTrack) {
        this.spotifyTrack = spotifyTrack;
    }

    public BookModel getBookModel() {
        return bookModel;
    }

    public void setBookModel(BookModel bookModel) {
        this.bookModel = bookModel;
    }

    public Plan getPlan() {
        return plan;
    }

    /**
     * The plan captures the venue as it is at call time, so setVenue has to run first. A later
     * setVenue does not change a plan that already exists.
     */
    public void setPlan(Type type, SelectedOption selectedOption) {
        this.plan = new Plan(type,selectedOption,this.venue);
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    @Override
    public void destroy() {

    }
}
