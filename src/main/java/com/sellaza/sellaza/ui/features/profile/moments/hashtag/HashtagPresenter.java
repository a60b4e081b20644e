/*
 * Holds the moment shown by a HashtagView. On setup it decides which controls to enable and then
 * pushes each part of the moment to the view in turn. setup needs a moment with a user, and
 * destroy drops the moment.
 */
package com.sellaza.sellaza.ui.features.profile.moments.hashtag;

import com.sellaza.sellaza.domain.models.Moment;

import java.util.ArrayList;
import java.util.HashMap;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.functions.Action1;

public class HashtagPresenter extends MeigicPresenter< HashtagView > {

	private Moment moment;

	/**
	 * Filled by setup and read by the view's NetErrorResolver, keyed by the kind of error.
	 */
	private HashMap< String, Action1< String > > errors = new HashMap<>();

	public HashtagPresenter( final HashtagView view ) {
		super( view );
	}

	@Override public void setup() {
		errors.put( "network", error -> view.showNoNetworkError() );
		errors.put( "generic", error -> view.showGenericError() );
		errors.put( "payment", error -> view.showPaymentError() );

		// The notification types take precedence over ownership: 99 shows the unlock menu, and 56
		// hides every control even on the user's own moment.
		if ( moment.fromNotificationType == 99 ) {
			view.enableUnlockFeatures();
		} else if ( moment.fromNotificationType == 56 ) {
			view.disableAllFeatures();
		} else if ( moment.user.itsMe ) {
			view.enableEditFeatures();
		} else {
			view.disableEditFeatures();
		}
		view.showProfileHeader( moment.user );
		view.addActions( moment.user, moment );
		view.showLocationTime( moment.checkInText != null, moment.checkInText, moment.date );
		view.showLike( moment.like );
		// The file's 60-size URL becomes the background; without a file the view falls back to the
		// author's avatar.
		if ( moment.file != null ) {
			view.showBackground( moment.getSafeFile().getUrl60Safe() );
		} else {
			view.showImageAvatarOrImageGender();
		}
		if ( moment.hashtags != null ) {
			final ArrayList< String > list = new ArrayList<>();
			for ( final com.sellaza.sellaza.domain.models.Hashtag h : moment.hashtags ) {
				list.add( h.description );
			}
			view.showHashtagCloud( list );
		}
	}

	@Override public void destroy() {
		moment = null;
	}

	public Moment getMoment() {
		return moment;
	}

	public void setMoment( final Moment moment ) {
		this.moment = moment;
	}

	public HashMap< String, Action1< String > > getErrors() {
		return errors;
	}

	/**
	 * Returns false when no moment or user is set, so the view treats the moment as another
	 * user's.
	 */
	public boolean isMeProfile() {
		if ( moment != null && moment.user != null ) {
			return moment.user.itsMe;
		}
		return false;
	}
}
