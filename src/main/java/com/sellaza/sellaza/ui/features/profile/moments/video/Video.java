/*
 * Renders one video moment as a custom view group, with VideoPresenter pushing the moment's data
 * back through the VideoView methods. build stores the design number in a static field before it
 * constructs the card, so initView picks the layout from it, and then hands the moment to the
 * presenter with setMoment. refresh runs presenter.setup, which fills the header, texts, like
 * icon, action controls and player. The helper objects created in initView own the header, menu,
 * bookmark, privacy and unlock controls. Playback toggles through the overlay view: a tap starts
 * VideoPlayerHelper and hides the overlay, and completion or a stop-playing notification shows it
 * again.
 */
package com.sellaza.sellaza.ui.features.profile.moments.video;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer.ExoPlaybackException;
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
import com.sellaza.sellaza.ui.helpers.ProfileHeaderHelper;
import com.sellaza.sellaza.ui.helpers.VideoPlayerHelper;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.TimeUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

import java.util.Date;

import org.webpartners.meigic.views.MeigicViewGroup;

public class Video extends MeigicViewGroup<VideoPresenter, VideoView> implements VideoView {

    /**
     * Static, so every instance shares it: build writes it just before constructing, and initView
     * reads this value rather than cardDesignType, so the design last passed to build decides the
     * layout of the next card built.
     */
    private static int designType = 1;

    // The design this card was built with, kept per instance.
    private final int cardDesignType = designType;

    /**
     * Sets the static design first so the new instance reads it, then only stores the moment in
     * the presenter; nothing is drawn until setup runs. Example: build(ctx, m, 2) gives a card
     * using the content layout, with the divider shown and a white background.
     */
    public static Video build(Context ctx, Moment moment, int design) {
        designType = design;

        Video video = new Video(ctx);
        video.setMoment(moment);

        return video;
    }

    @BindView(R.id.feature_momentvideo_time)
    TextView featureMomentvideoTime;
    @BindView(R.id.feature_momentvideo_text)
    TextView featureMomentvideoText;
    @BindView(R.id.feature_momentvideo_hashtags)
    TextView featureMomentvideoHashtags;
    @BindView(R.id.feature_momentvideo_video)
    SurfaceView featureMomentvideoVideo;
    /**
     * Play overlay and click target of clickOnPlayOrPause; while it is visible the video is
     * stopped.
     */
    @BindView(R.id.moments_player)
    View featureMomentvideoPlayer;
    @BindView(R.id.feature_profile_moment_like)
    ImageView featureProfileMomentLike;

    @BindView(R.id.feature_moments_bookmark)
    View featureMomentsBookmark;
    @BindView(R.id.feature_moments_menu)
    View featureMomentsMenu;
    @BindView(R.id.feature_moments_divider)
    View featureMomentsDivider;
    @BindView(R.id.feature_moments_content)
    FrameLayout featureMomentsContent;
    @BindView(R.id.options_icon)
    View featureMomentsOptions;

    @BindView(R.id.feature_unlock_moments_menu)
    View featureUnlockMomentsMenu;


    private ProfileHeaderHelper headerHelper;
    /**
     * Null until setMedia runs and replaced on each call; clickOnPlayOrPause and
     * onStopPlayingNotification check it for null.
     */
    private VideoPlayerHelper playerHelper;

    private MomentMenuHelper menuHelper;
    private MomentBookmarkHelper bookmarkHelper;
    private MomentPrivacyHelper privacyHelper;
    private MomentUnlockHelper unlockHelper;


    public Video(Context context) {
        super(context);
    }

    public Video(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Video(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    @Override
    protected VideoPresenter initPresenter() {
        return new VideoPresenter(this);
    }

    @Override
    protected void initView() {
        View rootView;
        // Designs 1 and 5 use the full moment layout, and every other value, 2 included, uses the
        // content-only layout; both must hold every id bound below, since the binding requires
        // each one.
        if (designType == 1 || designType == 5) {
            rootView = inflate(getContext(), R.layout.feature_profile_momentvideo, this);
        } else {
            rootView = inflate(getContext(), R.layout.feature_profile_momentvideo_content, this);
        }

        // inflate with this as root attaches the layout and returns this Video, so binding
        // rootView fills this view's @BindView fields through Video_ViewBinding.
        ButterKnife.bind(rootView);

        if (designType == 2) {
            featureMomentsDivider.setVisibility(View.VISIBLE);
            featureMomentsContent.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        } else {
            featureMomentsDivider.setVisibility(View.GONE);
        }

        // Places the video surface above the rest of the window and marks its pixels opaque.
        featureMomentvideoVideo.setZOrderOnTop(true);
        featureMomentvideoVideo.getHolder().setFormat(PixelFormat.OPAQUE);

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
    public void showProfileHeader(User profile) {
        headerHelper.execute(profile);
    }

    @Override
    public void showTypeMoment(Type type) {
        //DO NOTHING
    }

    @Override
    public void addActions(User profile, Moment moment) {
        // A menu success is ignored; a menu error goes to NetErrorResolver together with the
        // presenter's key-to-action error map.
        menuHelper.execute(
                profile,
                moment,
                next -> {
                },
                error -> {
                    VideoPresenter errorPresenter = presenter;
                    new NetErrorResolver(errorPresenter.getErrors(), error).execute();
                });

        bookmarkHelper.execute(profile, moment);

        // After a privacy change the header is drawn again for the same profile.
        privacyHelper.addRefreshAction(() -> headerHelper.execute(profile))
                .execute(profile, moment);

        // The unlock outcome only shows a success or failure snackbar.
        unlockHelper.execute(moment.id, moment.allowedUserId, next -> showUnlockSuccess(), error -> showUnlockFailed());
    }

    @Override
    public void showInfo(String message) {
        new WPSnackbar(getContext())
                .setType(WPSnackbar.TYPE.INFO)
                .make(getRootView(), message, -1)
                .show();
    }

    @Override
    public void showError(int message) {
        new WPSnackbar(getContext())
                .make(getRootView(), message, -1)
                .show();
    }

    @Override
    public void showLocationTime(boolean hasLocation, String location, Date time) {
        String timeAgo;

        // Other users' moments get the 48-hour variant of the relative time and the viewer's own
        // moments the plain one; both first shift the UTC date with fromUTCtoCET.
        if (!presenter.isMeProfile()) {
            timeAgo = TimeUtils.getTimeAgoFor48hours(
                    getContext(),
                    TimeUtils.fromUTCtoCET(time).getTime());
        } else {
            timeAgo = TimeUtils.getTimeAgo(
                    getContext(),
                    TimeUtils.fromUTCtoCET(time).getTime());
        }

        if (hasLocation) {
            // Example: location "Park" with a relative time of "2h" gives "Park · 2h".
            featureMomentvideoTime.setText(location + " · " + timeAgo);
        } else {
            featureMomentvideoTime.setText(timeAgo);
        }

        // This hides the line when both parts are empty, and shows it again otherwise.
        if (featureMomentvideoTime.getText().length() == 0) {
            featureMomentvideoTime.setVisibility(GONE);
        } else {
            featureMomentvideoTime.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showText(String text) {
        featureMomentvideoText.setText(text);
        featureMomentvideoText.setVisibility(VISIBLE);
    }

    @Override
    public void showHashtags(String hashtags) {
        featureMomentvideoHashtags.setText(hashtags);
        featureMomentvideoHashtags.setVisibility(VISIBLE);
    }

    @Override
    public void showLike(boolean likes) {
        if (likes) {
            // The _act drawable when liked, the plain one otherwise.
            ImageUtils.setImageDrawableNative(featureProfileMomentLike, R.drawable.newfeed_like_icon_act);
        } else {
            ImageUtils.setImageDrawableNative(featureProfileMomentLike, R.drawable.newfeed_like_icon);
        }
    }

    @Override
    public void setMedia(String media, String type) {
        // Each call builds a new player for the given file and type on the SurfaceView's current
        // surface, and the field then points only to that new player.
        playerHelper = new VideoPlayerHelper(getContext(), media, type, featureMomentvideoVideo.getHolder().getSurface());

        playerHelper.subscribeToActions(new VideoPlayerHelper.VideoPlayerHelperActions() {

            @Override
            public void onPrepared(int duration) {
            }

            @Override
            public void onPlaying(int duration) {
            }

            @Override
            public void onCompleted(int duration) {
                // Completion stops the player and brings the overlay back, so the next tap plays
                // from the start of that flow again.
                playerHelper.stop();
                featureMomentvideoPlayer.setVisibility(VISIBLE);
            }

            @Override
            public void onError(ExoPlaybackException exception) {
                showError(R.string.dialog_moment_video_error_play);
            }
        });
    }

    @OnClick(R.id.moments_player)
    void clickOnPlayOrPause() {
        // isShown needs the overlay and all its ancestors visible and attached, so a shown overlay
        // means stopped: the tap starts playback and hides it.
        if (playerHelper != null && featureMomentvideoPlayer.isShown()) {

            // Design 2 cards also record a visit to the author's profile, ignoring both result and
            // error; a null moment, user or userId skips it.
            if (cardDesignType == 2 && presenter.getMoment() != null &&
                    presenter.getMoment().user != null && presenter.getMoment().user.userId != null) {

                new MarkVisitedProfileUseCase(presenter.getMoment().user.userId)
                        .execute((next) -> {
                        }, (error) -> {
                        });
            }

            playerHelper.play();
            // INVISIBLE keeps the overlay's layout space, unlike GONE.
            featureMomentvideoPlayer.setVisibility(INVISIBLE);

        } else if (playerHelper != null) {
            // A player exists but the overlay is not shown, so the tap stops playback and shows
            // the overlay.
            playerHelper.stop();
            featureMomentvideoPlayer.setVisibility(VISIBLE);
        }
    }

    @Override
    public void hideText() {
        featureMomentvideoText.setVisibility(GONE);
    }

    @Override
    public void hideHashtags() {
        featureMomentvideoHashtags.setVisibility(GONE);
    }

    /**
     * Destroys the player rather than stopping it, and only while it is playing, so a stopped
     * player is kept. The play overlay shows again, so the next tap starts a new player.
     */
    @Override
    public void onStopPlayingNotification() {
        // No player exists for moments without a video file
        if (playerHelper != null && playerHelper.isPlaying()) {
            playerHelper.destroy();
            featureMomentvideoPlayer.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showNoNetworkError() {
        // Network and generic errors anchor to this card and overlay the status bar, while
        // showInfo and showError anchor to the window's root view.
        new WPSnackbar(getContext())
                .overlaysStatusbar()
                .make(this, getContext().getString(R.string.error_no_network), -1)
                .show();
    }

    @Override
    public void showGenericError() {
        new WPSnackbar(getContext())
                .overlaysStatusbar()
                .make(this, getContext().getString(R.string.error_unknown), -1)
                .show();
    }

    @Override
    public void showPaymentError() {
        // A payment failure opens the temperature screen, tagged as coming from a like.
        Router.get().to()
                .temperature()
                .with("temperature_from", "like")
                .start();
    }

    @Override
    public void showUnlockSuccess() {
        new WPSnackbar(getContext())
                .overlaysStatusbar()
                .setType(WPSnackbar.TYPE.INFO)
                .make(this, R.string.fragment_recommendations_moment_unlocked_success, -1)
                .show();
    }

    @Override
    public void showUnlockFailed() {
        new WPSnackbar(getContext())
                .overlaysStatusbar()
                .setType(WPSnackbar.TYPE.ERROR)
                .make(this, R.string.fragment_recommendations_moment_unlocked_error, -1)
                .show();
    }

    /**
     * Each of the four control methods sets all four groups, so any one can follow another without
     * leftovers: edit shows only options, unlock only the unlock menu, and disableAll none.
     */
    @Override
    public void enableEditFeatures() {
        featureMomentsOptions.setVisibility(VISIBLE);
        featureMomentsBookmark.setVisibility(GONE);
        featureMomentsMenu.setVisibility(GONE);
        featureUnlockMomentsMenu.setVisibility(GONE);
    }

    @Override
    public void disableEditFeatures() {
        featureMomentsOptions.setVisibility(GONE);
        // Design 2 cards keep the bookmark hidden even for other users' moments.
        featureMomentsBookmark.setVisibility(cardDesignType == 2 ? GONE : VISIBLE);
        featureMomentsMenu.setVisibility(VISIBLE);
        featureUnlockMomentsMenu.setVisibility(GONE);
    }

    @Override
    public void enableUnlockFeatures() {
        featureMomentsOptions.setVisibility(GONE);
        featureMomentsBookmark.setVisibility(GONE);
        featureMomentsMenu.setVisibility(GONE);
        featureUnlockMomentsMenu.setVisibility(VISIBLE);
    }

    @Override
    public void disableAllFeatures() {
        featureMomentsOptions.setVisibility(GONE);
        featureMomentsBookmark.setVisibility(GONE);
        featureMomentsMenu.setVisibility(GONE);
        featureUnlockMomentsMenu.setVisibility(GONE);
    }

    @Override
    public void refresh() {
        // Runs the whole presenter setup again, redrawing every part of the card from the stored
        // moment.
        presenter.setup();
    }
}
