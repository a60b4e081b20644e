/*
 * Displays one moment as a hashtag card with a background image, up to five hashtag lines, a
 * location and time label, a like icon and a set of action controls. build stores the design type
 * and constructs the view; initView then inflates one of two layouts, binds the fields and creates
 * the helpers, and the moment is passed to the HashtagPresenter. Nothing is drawn until refresh
 * runs the presenter's setup, which calls back into the show, add and enable or disable methods
 * here. Design type 2 adds a divider, a white content background and a tap on the background that
 * opens the author's profile, and it hides the bookmark outside edit mode.
 */
package com.sellaza.sellaza.ui.features.profile.moments.hashtag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.data.datastores.net.NetErrorResolver;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.Type;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.features.profile.moments.helpers.MomentBookmarkHelper;
import com.sellaza.sellaza.ui.features.profile.moments.helpers.MomentMenuHelper;
import com.sellaza.sellaza.ui.features.profile.moments.helpers.MomentPrivacyHelper;
import com.sellaza.sellaza.ui.features.profile.moments.helpers.MomentUnlockHelper;
import com.sellaza.sellaza.ui.helpers.ProfileHeaderHelper;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.TimeUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

import java.util.ArrayList;
import java.util.Date;

import org.webpartners.meigic.views.MeigicViewGroup;

public class Hashtag
	extends MeigicViewGroup< HashtagPresenter, HashtagView >
	implements HashtagView {

	@BindView( R.id.feature_momenthashtag_time )
	TextView featureMomenthashtagTime;

	@BindView( R.id.feature_momenthashtag_background )
	ImageView featureMomenthashtagBackground;

	@BindView( R.id.feature_momenthashtag_text )
	TextView featureMomenthashtagText;

	@BindView( R.id.feature_profile_moment_like )
	ImageView featureProfileMomentLike;

	@BindView( R.id.feature_moments_bookmark )
	View featureMomentsBookmark;

	@BindView( R.id.feature_moments_divider )
	View featureMomentsDivider;

	@BindView( R.id.feature_moments_content )
	FrameLayout featureMomentsContent;

	@BindView( R.id.feature_moments_menu )
	View featureMomentsMenu;

	@BindView( R.id.options_icon )
	View featureMomentsOptions;

	@BindView( R.id.feature_unlock_moments_menu )
	View featureUnlockMomentsMenu;

	/**
	 * This is static, so every Hashtag shares it. Each build() overwrites it, and initView copies
	 * it into viewDesignType for this instance.
	 */
	private static int designType = 1;

	// Set in initView, which may run from the super constructor, so it has no initializer.
	private int viewDesignType;

	private ProfileHeaderHelper headerHelper;
	private MomentMenuHelper menuHelper;
	private MomentBookmarkHelper bookmarkHelper;
	private MomentPrivacyHelper privacyHelper;
	private MomentUnlockHelper unlockHelper;

	/**
	 * The static must be written before the constructor runs, because initView reads it. A later
	 * build with another type changes only views built after it, since this one keeps its own copy
	 * in viewDesignType.
	 */
	public static Hashtag build (
		final Context context,
		final Moment moment,
		final int designType ) {
		Hashtag.designType = designType;
		final Hashtag hashtag = new Hashtag( context );

		// This only stores the moment in the presenter; the card stays empty until refresh is
		// called.
		hashtag.setMoment( moment );

		return hashtag;
	}

	public Hashtag( final Context context ) {
		super( context );
	}

	/**
	 * When inflated from XML, this view takes whatever design type the last build left, or 1 if
	 * build never ran.
	 */
	public Hashtag ( final Context context, final AttributeSet attrs ) {
		super( context, attrs );
	}

	public Hashtag (
		final Context context,
		final AttributeSet attrs,
		final int defStyleAttr ) {
		super( context, attrs, defStyleAttr );
	}

	@Override
	protected HashtagPresenter initPresenter() {
		return new HashtagPresenter( this );
	}

	@Override protected void initView() {
		final View rootView;
		viewDesignType = designType;

		// design types 1 and 5 use the full hashtag layout, the others the content-only one
		rootView = inflate( getContext(),
			( designType == 1 || designType == 5 ) ?
				R.layout.feature_profile_momenthashtag :
				R.layout.feature_profile_momenthashtag_content,
			this );

		// Inflating with a parent returns that parent, so rootView is this Hashtag and the bound
		// fields are its own. Both layouts must hold all ten ids, because each lookup is required.
		ButterKnife.bind( rootView );

		if ( designType == 2 ) {
			featureMomentsDivider.setVisibility( View.VISIBLE );
			featureMomentsContent.setBackgroundColor( ContextCompat
				.getColor( getContext(), android.R.color.white ) );
		} else {
			featureMomentsDivider.setVisibility( View.GONE );
		}

		if ( designType == 2 ) {
			// Each link of the chain is checked, so a moment without an author or user id makes
			// the tap do nothing. The context must be an AppCompatActivity, or the cast throws.
			featureMomenthashtagBackground.setOnClickListener( v -> {
				if ( presenter.getMoment() != null && presenter.getMoment().user != null && presenter
					.getMoment().user.userId != null ) {
					Router
						.get()
						.from( ( AppCompatActivity ) getContext() ).
						to().
						profileById( 0, presenter.getMoment().user.userId )
						.start();
				}
			} );
		}

		// The helpers are built after binding because the bookmark and privacy helpers take bound
		// views.
		headerHelper = new ProfileHeaderHelper( this );
		menuHelper = new MomentMenuHelper( getContext(), this );
		bookmarkHelper = new MomentBookmarkHelper( featureMomentsBookmark );
		privacyHelper = new MomentPrivacyHelper( getContext(), featureMomentsOptions );
		unlockHelper = new MomentUnlockHelper( this );
	}

	@Override public void setMoment( final Moment moment ) {
		this.presenter.setMoment( moment );
	}

	@Override public void showProfileHeader( final User user ) {
		headerHelper.execute( user );
	}

	@Override public void addActions( final User user, final Moment moment ) {
		// Menu failures go through NetErrorResolver with the presenter's error map, which setup
		// fills with the network, generic and payment handlers before it calls addActions. A
		// success needs no view update.
		menuHelper.execute( user, moment, result -> {

		}, error -> new NetErrorResolver( presenter.getErrors(), error ).execute() );
		bookmarkHelper.execute( user, moment );
		// After a privacy change the header is drawn again for the same user.
		privacyHelper.addRefreshAction( () -> headerHelper.execute( user ) ).execute( user, moment );
		unlockHelper
			.execute( moment.id, moment.allowedUserId, o -> showUnlockSuccess(), e -> showUnlockFailed() );
	}

	@Override public void showInfo( final String info ) {
		new WPSnackbar( getContext() ).setType( WPSnackbar.TYPE.INFO )
			.make( this.getRootView(), info, -1 ).show();
	}

	@Override public void showError( final int msg ) {
		new WPSnackbar( getContext() ).make( this.getRootView(), msg, -1 ).show();
	}

	/**
	 * Other users' moments use the 48-hour form of the time-ago text, and the own profile uses the
	 * plain form. Both first shift the date from UTC to CET.
	 */
	@Override public void showLocationTime( final boolean hasLocation, final String location, final Date time ) {
		String time_ago;
		if ( !presenter.isMeProfile() ) {
			time_ago = TimeUtils.getTimeAgoFor48hours( getContext(), TimeUtils.fromUTCtoCET( time ).getTime() );
		} else {
			time_ago = TimeUtils.getTimeAgo( getContext(), TimeUtils.fromUTCtoCET( time ).getTime() );
		}

		// For example, a check-in text of Paris gives Paris, a middle dot and then the time-ago
		// text; with no check-in only the time-ago text is shown.
		if ( hasLocation ) {
			featureMomenthashtagTime.setText( location + " \u00B7 " + time_ago );
		} else {
			featureMomenthashtagTime.setText( time_ago );
		}

		// The label is hidden when the text is empty, and shown again when it has text.
		if ( featureMomenthashtagTime.getText().length() == 0 ) {
			featureMomenthashtagTime.setVisibility( GONE );
		} else {
			featureMomenthashtagTime.setVisibility( VISIBLE );
		}
	}

	@Override public void showLike( final boolean like ) {
		if ( like ) {
			ImageUtils.setImageDrawableNative( featureProfileMomentLike,
				R.drawable.newfeed_like_icon_act );
		} else {
			ImageUtils.setImageDrawableNative( featureProfileMomentLike, R.drawable.newfeed_like_icon );
		}
	}

	@Override public void showTypeMoment( final Type type ) {

	}

	@Override public void showBackground( final String url ) {
		ImageUtils.setImageUrl( featureMomenthashtagBackground, url );
	}

	@Override public void showHashtagCloud( final ArrayList<String> list ) {
		featureMomenthashtagText.setText( "" );
		final int MAX_SHOW = 5;
		// The count is capped at five. With seven tags only the first five are shown, one per
		// line, with a newline after the last one; an empty list leaves the label empty.
		final int size = list.size() <= MAX_SHOW ? list.size() : MAX_SHOW;
		for ( int i = 0; i < size; i++ ) {
			featureMomenthashtagText.setText( featureMomenthashtagText.getText() + list.get( i ) + "\n" );
		}
	}

	/**
	 * This is used when the moment has no file. A URL avatar is loaded at its 60 size. Otherwise
	 * the avatar id is used as a drawable and the hashtag text switches to the app_title colour.
	 * With no avatar only the colour changes and the background stays as it was.
	 */
	@Override public void showImageAvatarOrImageGender() {
		if ( presenter.getMoment() != null && presenter.getMoment().user != null && presenter
			.getMoment().user.getAvatar() != null ) {
			if ( presenter.getMoment().user.getAvatar().isUrl ) {
				ImageUtils.setImageUrl( featureMomenthashtagBackground,
					presenter.getMoment().user.getAvatar().getUrl60Safe() );
			} else {
				featureMomenthashtagText
					.setTextColor( ContextCompat.getColor( getContext(), R.color.app_title ) );
				ImageUtils.setImageDrawableNative( featureMomenthashtagBackground,
					presenter.getMoment().user.getAvatar().id );
			}
		} else {
			featureMomenthashtagText
				.setTextColor( ContextCompat.getColor( getContext(), R.color.app_title ) );
		}
	}

	/**
	 * Reruns setup in full, so the moment must already be set. The error handlers are put again
	 * under the same keys and replace the old ones.
	 */
	@Override public void refresh() {
		presenter.setup();
	}

	@Override public void showNoNetworkError() {
		new WPSnackbar( getContext() )
			.overlaysStatusbar()
			.make( this, getContext().getString( R.string.error_no_network ), -1 )
			.show();
	}

	@Override public void showGenericError() {
		new WPSnackbar( getContext() )
			.overlaysStatusbar()
			.make( this, getContext().getString( R.string.error_unknown ), -1 )
			.show();
	}

	@Override public void showPaymentError() {
		// A payment error opens the temperature screen, marked as coming from a like.
		Router.get().to().temperature().with( "temperature_from", "like" ).start();
	}

	@Override public void showUnlockSuccess() {
		new WPSnackbar( getContext() ).overlaysStatusbar().setType( WPSnackbar.TYPE.INFO )
			.make( this, R.string.fragment_recommendations_moment_unlocked_success,
				-1 ).show();
	}

	@Override public void showUnlockFailed() {
		new WPSnackbar( getContext() ).overlaysStatusbar().setType( WPSnackbar.TYPE.ERROR )
			.make( this, R.string.fragment_recommendations_moment_unlocked_error,
				-1 ).show();
	}

	/**
	 * Each of the four modes sets all four controls, so switching modes leaves none of the
	 * previous mode's controls visible.
	 */
	@Override public void enableEditFeatures() {
		featureMomentsOptions.setVisibility( VISIBLE );
		featureMomentsBookmark.setVisibility( GONE );
		featureMomentsMenu.setVisibility( GONE );
		featureUnlockMomentsMenu.setVisibility( GONE );
	}

	@Override public void disableEditFeatures() {
		featureMomentsOptions.setVisibility( GONE );
		// Uses the per-instance viewDesignType rather than the shared static, so a later build for
		// another design cannot change this card.
		featureMomentsBookmark.setVisibility( viewDesignType == 2 ? GONE : VISIBLE );
		featureMomentsMenu.setVisibility( VISIBLE );
		featureUnlockMomentsMenu.setVisibility( GONE );
	}

	@Override public void enableUnlockFeatures() {
		featureMomentsOptions.setVisibility( GONE );
		featureMomentsBookmark.setVisibility( GONE );
		featureMomentsMenu.setVisibility( GONE );
		featureUnlockMomentsMenu.setVisibility( VISIBLE );
	}

	@Override public void disableAllFeatures() {
		featureMomentsOptions.setVisibility( GONE );
		featureMomentsBookmark.setVisibility( GONE );
		featureMomentsMenu.setVisibility( GONE );
		featureUnlockMomentsMenu.setVisibility( GONE );
	}
}
