/*
 * Turns one Moment into calls on SpotifyView and keeps the moment and its track for the card's
 * player. setMoment stores the moment, setup renders it and subscribes to stop-playing
 * notifications, and destroy unsubscribes and drops the moment. The getters supply playback and
 * time-display data.
 */
package com.sellaza.sellaza.ui.features.profile.moments.spotify;

import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.domain.models.Hashtag;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.SpotifyTrack;

import java.util.HashMap;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.functions.Action1;

public class SpotifyPresenter extends MeigicPresenter<SpotifyView> {

	/**
	 * Filled in setup and handed to NetErrorResolver by the card.
	 */
	private HashMap<String, Action1<String>> errors = new HashMap<>();
	private Moment moment;
	private SpotifyTrack spotifyTrack;
	/**
	 * Kept as one final instance so destroy unsubscribes the same action that setup subscribed.
	 */
	private final Action1<Object> onStop = object -> {
		view.onStopPlayingNotification();
	};


	public SpotifyPresenter(SpotifyView view) {
		super(view);
	}

	@Override
	public void setup() {
		// setup reads moment and moment.user without null checks, so setMoment must come first; on
		// repeat calls put replaces the same three keys.
		errors.put("network", s -> view.showNoNetworkError());
		errors.put("generic", s -> view.showGenericError());
		errors.put("payment", s -> view.showPaymentError());

		NotificationCenter.get().subscribeToStopPlaying(onStop);

		// show moment data
		if (moment.fromNotificationType == 99) {
			// Type 99 is checked before 56, and ownership matters only when neither matches.
			view.enableUnlockFeatures();
		} else if (moment.fromNotificationType == 56) {
			view.disableAllFeatures();
		} else if (moment.user.itsMe){
			view.enableEditFeatures();
		} else {
			view.disableEditFeatures();
		}

		view.showProfileHeader(moment.user);
		view.addActions(moment.user, moment);

		view.showLocationTime(moment.checkInText != null, moment.checkInText, moment.date);
		view.showLike(moment.like);

		if (moment.text != null && !moment.text.isEmpty()){
			view.showText(moment.text);
		} else {
			view.hideText();
		}

		// Descriptions are joined with two spaces and the trailing pair is cut, so #a and #b give
		// "#a  #b  " and then "#a  #b".
		StringBuilder finalValues = new StringBuilder();
		if(moment.hashtags != null && moment.hashtags.size() > 0) {

			for(Hashtag hashtag: moment.hashtags){
				finalValues.append(hashtag.description);
				finalValues.append("  ");
			}
			if(finalValues.toString().length() > 0)
				view.showHashtags(finalValues.toString().substring(0, finalValues.length() - 2));
		} else {
			view.hideHashtags();
		}

		if(moment.spotify != null){
			setSpotifyInfo(moment.spotify);
		}
	}

	private void setSpotifyInfo(SpotifyTrack spotifyTrack) {

		// The artist falls back to the track name when the first artist entry is null.
		view.showSongAndArtist(spotifyTrack.name,
				(spotifyTrack.artists.get(0) != null ? spotifyTrack.artists.get(0).name: spotifyTrack.name));
		view.setAlbumCover(spotifyTrack.getAlbumImage());

		// Stored only here, so getPreviewUrl returns null until setup sees a track.
		this.spotifyTrack = spotifyTrack;
	}

	public String getPreviewUrl() {
		if (spotifyTrack != null && spotifyTrack.preview_url != null && !spotifyTrack.preview_url.isEmpty()){
			return spotifyTrack.preview_url;
		}
		return null;
	}

	@Override
	public void destroy() {
		NotificationCenter.get().unsubscribeToStopPlaying(onStop);
		moment = null;
	}

	public void setMoment(Moment moment) {
		this.moment = moment;
		view.updateProgressIconPlayPause();

	}

	public HashMap<String, Action1<String>> getErrors() {
		return errors;
	}

	public Moment getMoment() {
		return moment;
	}

	public int getMomentId() {
		// Returns -1 when there is no moment or id, for example after destroy.
		if(moment != null && moment.id != null)
			return moment.id;
		else
			return -1;
	}

	public String getMomentTypeValue() {
		return moment.type.value;
	}

	public boolean isMeProfile() {
		return moment != null && moment.user != null && moment.user.itsMe;
	}
}
