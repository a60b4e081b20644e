/*
 * Renders a profile moment card for a Spotify track and plays its preview. build stores the design
 * type, creates the card and hands the moment to SpotifyPresenter. The presenter calls back
 * through SpotifyView to fill the header, time, text, hashtags, title, artist, cover and like
 * icon, and to choose which controls show. Helpers created in initView serve the header, menu,
 * bookmark, privacy and unlock actions, and menu failures go through the presenter's error map. A
 * click on the player toggles a MediaPlayerHelper that already holds this moment; otherwise it
 * replaces the helper and starts the preview 100 ms later.
 */
package com.sellaza.sellaza.ui.features.profile.moments.spotify;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.data.datastores.net.NetErrorResolver;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.Type;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.profile.MarkVisitedProfileUseCase;
import com.sellaza.sellaza.ui.features.profile.moments.helpers.MomentBookmarkHelper;
import com.sellaza.sellaza.ui.features.profile.moments.helpers.MomentMenuHelper;
import com.sellaza.sellaza.ui.features.profile.moments.helpers.MomentPrivacyHelper;
import com.sellaza.sellaza.ui.features.profile.moments.helpers.MomentUnlockHelper;
import com.sellaza.sellaza.ui.helpers.MediaPlayerHelper;
import com.sellaza.sellaza.ui.helpers.ProfileHeaderHelper;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.TimeUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

import java.util.Date;

import org.webpartners.meigic.views.MeigicViewGroup;

/**
 * Profile moment card for a Spotify track. designType is static, so it is shared by all instances:
 * the last build call decides the layout of any card inflated after it. Each card keeps its own
 * copy for the design 2 checks in disableEditFeatures and in the play click.
 */
public class Spotify extends MeigicViewGroup<SpotifyPresenter, SpotifyView> implements SpotifyView{

	@BindView(R.id.feature_moments_bookmark)
	View featureMomentsBookmark;

	@BindView(R.id.feature_momentspotify_time)
	TextView featureMomentspotifyTime;

	@BindView(R.id.feature_momentspotify_text)
	TextView featureMomentspotifyText;

	@BindView(R.id.feature_momentspotify_hashtags)
	TextView featureMomentspotifyHashtags;

	@BindView(R.id.feature_moments_divider)
	View featureMomentsDivider;

	@BindView(R.id.feature_moments_content)
	FrameLayout featureMomentsContent;

	@BindView(R.id.feature_momentspotify_title)
	TextView featureMomentspotifyTitle;

	@BindView(R.id.feature_momentspotify_artist)
	TextView featureMomentspotifyArtist;

	@BindView(R.id.feature_moments_menu)
	View featureMomentsMenu;

	@BindView(R.id.options_icon)
	View featureMomentsOptions;

	@BindView(R.id.feature_unlock_moments_menu)
	View featureUnlockMomentsMenu;

	//PRIVATE VARIABLES

	private static int designType = 1;
	private int cardDesignType;

	/**
	 * All helpers are created in initView after binding, so they stay null until the card's views
	 * exist.
	 */
	private ProfileHeaderHelper headerHelper;
	private MomentMenuHelper menuHelper;
	private MomentBookmarkHelper bookmarkHelper;
	private MomentUnlockHelper unlockHelper;
	private MomentPrivacyHelper privacyHelper;

	@BindView(R.id.feature_momentspotify_cover)
	ImageView featureMomentspotifyCover;

	@BindView(R.id.image_progress_bar)
	ImageView imageProgressBar;

	@BindView(R.id.feature_profile_moment_like)
	ImageView featureProfileMomentLike;

	/**
	 * A new Handler is made on each click that starts a preview, and it posts the delayed start to
	 * the clicking thread's looper.
	 */
	private Handler handlerConfigExecuteMediaPlayer;
	/**
	 * Comes from MediaPlayerHelper.getInstance(); isLoadMomentId tells whether it currently holds
	 * this card's moment, and a click on another moment swaps it for a fresh getInstance() result.
	 */
	private MediaPlayerHelper playerHelper = MediaPlayerHelper.getInstance();

	public Spotify(Context context) { super(context); }
	public Spotify(Context context, AttributeSet attrs) { super(context, attrs); }
	public Spotify(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

	/**
	 * setMoment also refreshes the play/pause icon through imageProgressBar, so the card's views
	 * must already be bound when it runs.
	 */
	public static Spotify build(Context context, Moment moment, int type) {
		designType = type;
		Spotify spotify = new Spotify(context);
		spotify.setMoment(moment);

		return spotify;
	}

	@Override
	protected SpotifyPresenter initPresenter() {
		return new SpotifyPresenter(this);
	}

	@Override
	protected void initView() {
		// Receives the result of View.inflate, which, given this card as root, attaches the chosen
		// layout and returns the card itself.
		View view;
		cardDesignType = designType;
		// design types 1 and 5 use the full layout, the others only the content layout

		if (designType == 1 || designType == 5)
			view = this.inflate(getContext(), R.layout.feature_profile_momentspotify, this);
		else
			view = this.inflate(getContext(), R.layout.feature_profile_momentspotify_content, this);

		// Because view is this card, the Spotify_ViewBinding lookups apply here; every bound id
		// must exist in both layouts, since each lookup there is required and throws when its view
		// is absent.
		ButterKnife.bind(view);

		// Only design 1 shows the divider and forces a white content background; design 5 uses the
		// full layout but still hides the divider.
		if(designType == 1){
			featureMomentsDivider.setVisibility(View.VISIBLE);
			featureMomentsContent.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
		} else {
			featureMomentsDivider.setVisibility(View.GONE);
		}

		// The bookmark helper gets the bookmark view and the privacy helper the options icon, so
		// both depend on the binding above.
		headerHelper = new ProfileHeaderHelper(this);
		menuHelper = new MomentMenuHelper(getContext(), this);
		bookmarkHelper = new MomentBookmarkHelper(featureMomentsBookmark);
		privacyHelper = new MomentPrivacyHelper(getContext(), featureMomentsOptions);
		unlockHelper = new MomentUnlockHelper(this);
	}

	@Override
	public void setMoment(Moment moment) {
		presenter.setMoment(moment);
	}

	@Override
	public void showProfileHeader(User user) {
		headerHelper.execute(user);
	}

	@Override
	public void showTypeMoment(Type type) {
	}

	@Override
	public void addActions(User user, Moment moment) {
		// A successful delete triggers nothing here; errors go to NetErrorResolver with the
		// presenter's map, whose network, generic and payment keys call showNoNetworkError,
		// showGenericError and showPaymentError.
		menuHelper.execute(user, moment, (deletedMoment) -> {

		}, error -> {
			new NetErrorResolver(presenter.getErrors(), error).execute();
		});

		bookmarkHelper.execute(user, moment);

		// After a privacy change the header is drawn again for the same user.
		privacyHelper.addRefreshAction(() -> headerHelper.execute(user)).execute(user, moment);

		// The unlock outcome only shows a snackbar; the visible controls are not switched here.
		unlockHelper.execute(moment.id, moment.allowedUserId, unlockedMoment -> {
			this.showUnlockSuccess();
		}, error -> {
			this.showUnlockFailed();
		});
	}

	@Override
	public void showInfo(String message) {
		// Info and showError messages attach to the root view, while the snackbars further down
		// attach to the card itself.
		new WPSnackbar(getContext()).setType(WPSnackbar.TYPE.INFO).make(this.getRootView(), message, -1).show();
	}

	@Override
	public void showError(int message) {
		new WPSnackbar(getContext()).make(this.getRootView(), message, -1).show();
	}

	@Override
	public void showLocationTime(boolean hasCheckIn, String where, Date date) {
		String timeAgo ="";

		// Other users' moments use the 48-hour form and the owner's moments the plain time-ago;
		// both convert the date with fromUTCtoCET first.
		if(!presenter.isMeProfile())
			timeAgo = TimeUtils.getTimeAgoFor48hours(getContext(), TimeUtils.fromUTCtoCET(date).getTime());
		else
			timeAgo = TimeUtils.getTimeAgo(getContext(), TimeUtils.fromUTCtoCET(date).getTime());

		// The presenter passes true whenever the check-in text is non-null, so where = "Park"
		// gives "Park · " followed by the time-ago text.
		if (hasCheckIn)
			featureMomentspotifyTime.setText(where + " · " + timeAgo);
		else
			featureMomentspotifyTime.setText(timeAgo);

		// Hides the row when the text ends up empty, for example with no check-in and an empty
		// time-ago string.
		if(featureMomentspotifyTime.getText().length() == 0){
			featureMomentspotifyTime.setVisibility(GONE);
		} else {
			featureMomentspotifyTime.setVisibility(VISIBLE);
		}
	}

	@Override
	public void showSongAndArtist(String songTitle, String authorName) {
		featureMomentspotifyTitle.setText(songTitle);
		featureMomentspotifyArtist.setText(authorName);
	}

	@Override
	public void showText(String text) {
		featureMomentspotifyText.setText(text);
		// Set visible again because hideText may have hidden the view during an earlier setup
		// pass.
		featureMomentspotifyText.setVisibility(VISIBLE);
	}

	@Override
	public void showHashtags(String hashtags) {
		featureMomentspotifyHashtags.setText(hashtags);
		// Undoes an earlier hideHashtags, for the same reason as showText.
		featureMomentspotifyHashtags.setVisibility(VISIBLE);
	}

	@Override
	public void showLike(boolean like) {
		if(like){
			ImageUtils.setImageDrawableNative(featureProfileMomentLike, R.drawable.newfeed_like_icon_act);
		} else
			ImageUtils.setImageDrawableNative(featureProfileMomentLike, R.drawable.newfeed_like_icon);
	}

	@Override
	public void setAlbumCover(String url) {
		ImageUtils.setImageUrl(featureMomentspotifyCover, url);
	}

	/**
	 * Reached through the debounced listener in Spotify_ViewBinding; a second click on the same
	 * moment stops or resumes the player and swaps the icon to match.
	 */
	@OnClick(R.id.feature_momentspotify_player_parent)
	void clickOnPlayOrPause(){

		if(playerHelper.isLoadMomentId(presenter.getMomentId())){
			if(playerHelper.isPlaying()){
				playerHelper.stop();
				ImageUtils.setImageDrawableNative(imageProgressBar, R.drawable.component_spotify_player_play_icon);
			} else {
				playerHelper.play();
				ImageUtils.setImageDrawableNative(imageProgressBar, R.drawable.component_spotify_player_pause_icon);
			}
		} else {

			if (playerHelper != null)
				playerHelper.destroy();

			playerHelper = MediaPlayerHelper.getInstance();
			// The posted runnable stops the player first and then does nothing more when the track
			// has no preview URL.
			handlerConfigExecuteMediaPlayer = new Handler();
			handlerConfigExecuteMediaPlayer.postDelayed(() -> {
				playerHelper.stop();
				if (presenter.getPreviewUrl() != null && !presenter.getPreviewUrl().isEmpty()) {
					// The moment id given here is what later isLoadMomentId checks compare
					// against, so the next click on this card takes the toggle branch.
					playerHelper.config(presenter.getMomentId(), presenter.getPreviewUrl(), presenter.getMomentTypeValue(), "perfil-momentos");
					// Of the three callbacks, only completion changes the card: it resets the icon
					// to play.
					playerHelper.subscribeToActions(new MediaPlayerHelper.MediaPlayerHelperActions() {

						@Override
						public void onPrepared(int momentId) {

						}

						@Override
						public void onCompleted(int momentId) {
							ImageUtils.setImageDrawableNative(imageProgressBar, R.drawable.component_spotify_player_play_icon);

						}

						@Override
						public void onPlaying(int currentPosition) {

						}

					});
					playerHelper.execute();
					playerHelper.play();

					// Only design 2 cards with a known user id report the profile as visited, and
					// both the response and any error are ignored.
					if (cardDesignType == 2 && presenter.getMoment() != null
							&& presenter.getMoment().user != null
							&& presenter.getMoment().user.userId != null) {
						new MarkVisitedProfileUseCase(presenter.getMoment().user.userId)
								.execute(response -> {
								}, error -> {
								});
					}

				}
			}, 100);
			// With a preview URL, the pause icon is set at once, before the delayed start runs.
			if (presenter.getPreviewUrl() != null && !presenter.getPreviewUrl().isEmpty())
				ImageUtils.setImageDrawableNative(imageProgressBar, R.drawable.component_spotify_player_pause_icon);
		}
	}

	@Override
	public void hideText() {
		featureMomentspotifyText.setVisibility(GONE);
	}

	@Override
	public void hideHashtags() {
		featureMomentspotifyHashtags.setVisibility(GONE);
	}

	@Override
	public void updateProgressIconPlayPause() {
		// Shows pause only when the player holds this moment and is playing; every other case
		// shows play.
		if (playerHelper.isLoadMomentId(presenter.getMomentId())) {
			if (playerHelper.isPlaying()) {
				ImageUtils.setImageDrawableNative(imageProgressBar, R.drawable.component_spotify_player_pause_icon);
			} else {
				ImageUtils.setImageDrawableNative(imageProgressBar, R.drawable.component_spotify_player_play_icon);
			}

		} else {
			ImageUtils.setImageDrawableNative(imageProgressBar, R.drawable.component_spotify_player_play_icon);
		}
	}

	@Override
	public void markStopSong() {
		updateProgressIconPlayPause();
	}

	@Override
	public void onStopPlayingNotification() {
		// Runs through the presenter's stop-playing subscription and stops the player only if it
		// is playing, leaving the icon unchanged.
		if (playerHelper != null && playerHelper.isPlaying()) {
			playerHelper.stop();
		}
	}

	@Override
	public void showNoNetworkError() {
		new WPSnackbar(getContext()).overlaysStatusbar()
				.make(this, getContext().getString(R.string.error_no_network), -1)
				.show();
	}

	@Override
	public void showGenericError() {
		new WPSnackbar(getContext()).overlaysStatusbar()
				.make(this, getContext().getString(R.string.error_unknown), -1)
				.show();
	}

	@Override
	public void showPaymentError() {
		// A payment error opens the temperature screen, with temperature_from set to like.
		Router.get().to().temperature().with("temperature_from", "like").start();
	}

	@Override
	public void showUnlockSuccess() {
		new WPSnackbar(getContext()).overlaysStatusbar()
				.setType(WPSnackbar.TYPE.INFO)
				.make(this, R.string.fragment_recommendations_moment_unlocked_success,
						-1).show();
	}

	@Override
	public void showUnlockFailed() {
		new WPSnackbar(getContext()).overlaysStatusbar()
				.setType(WPSnackbar.TYPE.ERROR)
				.make(this, R.string.fragment_recommendations_moment_unlocked_error, -1).show();
	}

	@Override
	public void enableEditFeatures() {
		// Each of the four feature methods sets all four controls, so whichever one the presenter
		// calls last decides what shows; this one leaves only the owner's options icon.
		featureMomentsOptions.setVisibility(View.VISIBLE);
		featureMomentsBookmark.setVisibility(View.GONE);
		featureMomentsMenu.setVisibility(View.GONE);
		featureUnlockMomentsMenu.setVisibility(GONE);
	}

	@Override
	public void disableEditFeatures() {
		featureMomentsOptions.setVisibility(View.GONE);
		// The bookmark stays hidden on design 2 cards, while the menu shows on every design.
		featureMomentsBookmark.setVisibility(cardDesignType == 2 ? GONE : VISIBLE);
		featureMomentsMenu.setVisibility(View.VISIBLE);
		featureUnlockMomentsMenu.setVisibility(GONE);
	}

	@Override
	public void enableUnlockFeatures() {
		featureMomentsOptions.setVisibility(View.GONE);
		featureMomentsBookmark.setVisibility(GONE);
		featureMomentsMenu.setVisibility(GONE);
		featureUnlockMomentsMenu.setVisibility(View.VISIBLE);
	}

	@Override
	public void disableAllFeatures() {
		featureMomentsOptions.setVisibility(View.GONE);
		featureMomentsBookmark.setVisibility(GONE);
		featureMomentsMenu.setVisibility(GONE);
		featureUnlockMomentsMenu.setVisibility(GONE);
	}

	@Override
	public void refresh() {
		// Repaints every field and control from the current moment, so a moment must be set first.
		presenter.setup();
	}

}
