/*
 * Renders one audio moment as a profile card and drives its play button against the shared
 * MediaPlayerHelper instance. AudioPresenter holds the Moment and calls back into the view methods
 * here to fill the header, text, hashtags, like state, time and action icons. A tap either toggles
 * the player, when it already holds this moment's id, or loads this moment into it after a 100 ms
 * delay. A runnable polls the player every 100 ms to move the progress bar and clock until
 * playback stops or another moment is loaded. The static designType must be set through build
 * before a card is created, because the layout choice reads it.
 */
package com.sellaza.sellaza.ui.features.profile.moments.audio;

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
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.webpartners.meigic.views.MeigicViewGroup;

public class Audio extends MeigicViewGroup<AudioPresenter, AudioView> implements AudioView {

    @BindView(R.id.feature_momentaudio_hashtags)
    TextView featureMomentaudioHashtags;
    @BindView(R.id.feature_momentaudio_text)
    TextView featureMomentaudioText;
    @BindView(R.id.feature_momentaudio_time)
    TextView featureMomentaudioTime;
    @BindView(R.id.feature_momentaudio_visualizer)
    AudioVisualizer featureMomentaudioVisualizer;
    @BindView(R.id.feature_momentaudio_player)
    AudioPlayer featureMomentaudioPlayer;
    @BindView(R.id.feature_profile_moment_like)
    ImageView featureProfileMomentLike;
    @BindView(R.id.options_icon)
    View featureMomentsOptions;
    @BindView(R.id.feature_moments_bookmark)
    View featureMomentsBookmark;
    @BindView(R.id.feature_moments_menu)
    View featureMomentsMenu;
    @BindView(R.id.feature_unlock_moments_menu)
    View featureUnlockMomentsMenu;
    @BindView(R.id.feature_moments_divider)
    View featureMomentsDivider;
    @BindView(R.id.feature_moments_content)
    FrameLayout featureMomentsContent;

    /**
     * Created in initView and reused by showProfileHeader and addActions, so those calls need
     * initView to have run first.
     */
    private ProfileHeaderHelper headerHelper;
    private MomentMenuHelper menuHelper;
    private MomentBookmarkHelper bookmarkHelper;
    private MomentPrivacyHelper privacyHelper;
    private MomentUnlockHelper unlockHelper;

    /**
     * One player object is shared by every card, so each card checks isLoadMomentId with its own
     * moment id to tell whether the loaded audio belongs to it.
     */
    private MediaPlayerHelper playerHelper =MediaPlayerHelper.getInstance();

    /**
     * The no-argument Handler binds to the looper of the constructing thread; it carries the 100
     * ms progress polls.
     */
    Handler durationHandler = new Handler();
    /**
     * Replaced on each tap that loads a different moment, and used only to delay the player
     * configuration.
     */
    private Handler handlerConfigExecuteMediaPlayer;

    /**
     * Writes the shared static design type before constructing, so initView picks the layout for
     * this card, then hands the moment to the presenter, which syncs the play icon at once. For
     * example, build(ctx, m, 2) inflates the content layout with the divider shown and a white
     * background.
     */
    public static Audio build(Context context, Moment moment, int type){
        designType = type;
        Audio audio = new Audio(context);
        audio.setMoment(moment);
        return audio;
    }

    public Audio(Context context) {
        super(context);
    }

    public Audio(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Audio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected AudioPresenter initPresenter() {
        return new AudioPresenter(this);
    }

    /**
     * Static, so a single value serves all Audio instances; initView copies it into
     * cardDesignType, so a later build with another type leaves existing cards unchanged.
     */
    private static int designType = 1;

    /**
     * The design this card was built with, kept per instance.
     */
    private int cardDesignType;

    @Override
    protected void initView() {
        // Design types 1 and 5 use feature_profile_momentaudio; every other value uses
        // feature_profile_momentaudio_content.
        View layout = (designType == 1 || designType == 5)?inflate(getContext(), R.layout.feature_profile_momentaudio, this)
                :inflate(getContext(), R.layout.feature_profile_momentaudio_content, this);

        // Binding must come before any bound field is touched, including the divider below and the
        // views handed to the helpers.
        ButterKnife.bind(layout);
        cardDesignType = designType;

        // Only design 2 shows the divider and forces a white content background; all other designs
        // hide the divider.
        if(designType == 2) {
            featureMomentsDivider.setVisibility(View.VISIBLE);
            featureMomentsContent.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        } else
            featureMomentsDivider.setVisibility(View.GONE);

        // Created after binding, because the bookmark and privacy helpers take the bound icon
        // views.
        headerHelper = new ProfileHeaderHelper(this);
        menuHelper = new MomentMenuHelper(getContext(), this);
        bookmarkHelper = new MomentBookmarkHelper(this.featureMomentsBookmark);
        privacyHelper = new MomentPrivacyHelper(getContext(), this.featureMomentsOptions);
        unlockHelper = new MomentUnlockHelper(this);
    }

    @Override
    public void updateProgressIconAnimationPlayPause() {
        addActionPlayPlayer();
        this.durationHandler.postDelayed(this.runnableUpdateProgressBar, 100);

        if(this.playerHelper.isLoadMomentId(presenter.getMomentId())
                && this.playerHelper.isPlaying()) {
            featureMomentaudioVisualizer.start();
            featureMomentaudioPlayer.start();
        } else {
            featureMomentaudioVisualizer.stop();
            featureMomentaudioPlayer.stop();
        }
    }

    /**
     * Copies the player's max and position into the bar and formats the clock: 75,500 ms gives 1
     * minute and 75 − 60 = 15 seconds, so it shows "1:15". While this moment keeps playing, it
     * reschedules itself every 100 ms. Otherwise it resets the clock to "0:00" and stops both
     * animations, which ends the loop.
     */
    Runnable runnableUpdateProgressBar = new Runnable() {
        @Override
        public void run() {
            featureMomentaudioPlayer.getProgress().setMax(playerHelper.getMax());
            featureMomentaudioPlayer.setProgress(playerHelper.getCurrrentPosition());
            featureMomentaudioPlayer.setTime(String.format(Locale.getDefault(), "%d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes((long) playerHelper.getCurrrentPosition()),
                    TimeUnit.MILLISECONDS.toSeconds((long) playerHelper.getCurrrentPosition()) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) playerHelper.getCurrrentPosition())))
            );
            if(Audio.this.playerHelper.isLoadMomentId(presenter.getMomentId())
                    && Audio.this.playerHelper.isPlaying()) {
                durationHandler.postDelayed(this, 100);
            } else {
                featureMomentaudioPlayer.setTime("0:00");
                featureMomentaudioVisualizer.stop();
                featureMomentaudioPlayer.stop();
            }
        }
    };

    /**
     * Each call replaces the player's tap action. If the shared player already holds this moment,
     * a tap toggles between stop and play, and play restarts the polling. Otherwise the current
     * playback is destroyed and the instance fetched again. The icons switch to playing at once,
     * while configuration, callback subscription, execute and play run 100 ms later.
     */
    private void addActionPlayPlayer() {
        this.featureMomentaudioPlayer.addPlayAction(() -> {
            if(this.playerHelper.isLoadMomentId(presenter.getMomentId())) {
                if(this.playerHelper.isPlaying()) {
                    this.playerHelper.stop();
                    featureMomentaudioVisualizer.stop();
                    featureMomentaudioPlayer.stop();
                } else {
                    this.playerHelper.play();
                    featureMomentaudioVisualizer.start();
                    featureMomentaudioPlayer.start();
                    durationHandler.postDelayed(runnableUpdateProgressBar, 100);
                }
            } else {
                if(this.playerHelper!=null)
                    this.playerHelper.destroy();
                this.playerHelper = MediaPlayerHelper.getInstance();
                handlerConfigExecuteMediaPlayer = new Handler();
                featureMomentaudioVisualizer.start();
                featureMomentaudioPlayer.start();
                handlerConfigExecuteMediaPlayer.postDelayed(() -> {
                    this.playerHelper.stop();
                    // Configures the player with the moment id, its preview URL (empty when
                    // missing), its type value and the fixed source tag "perfil-momentos".
                    this.playerHelper.config(presenter.getMomentId(),
                            presenter.getPreviewUrl(), presenter.getMomentTypeValue(), "perfil-momentos");

                    // onPrepared sets the bar's max to the reported duration and starts polling,
                    // onCompleted resets the bar and icons, and onPlaying moves the bar to the
                    // reported position.
                    this.playerHelper.subscribeToActions(new MediaPlayerHelper.MediaPlayerHelperActions() {
                        @Override
                        public void onPrepared(int maxDuration) {
                            featureMomentaudioPlayer.setProgress(0);
                            featureMomentaudioPlayer.setMax(maxDuration);
                            durationHandler.postDelayed(runnableUpdateProgressBar, 100);
                        }

                        @Override
                        public void onCompleted(int currentPosition) {
                            featureMomentaudioPlayer.setProgress(0);
                            featureMomentaudioVisualizer.stop();
                            featureMomentaudioPlayer.stop();
                        }

                        @Override
                        public void onPlaying(int currentPosition) {
                            featureMomentaudioPlayer.setProgress(currentPosition);
                        }
                    });

                    this.playerHelper.execute();
                    this.playerHelper.play();

                    // Only on design 2 cards, starting a new moment also marks its author's
                    // profile as visited, provided the user id is known; both the result and the
                    // error are ignored.
                    if(cardDesignType == 2 && presenter.getMoment() != null
                            && presenter.getMoment().user != null
                            && presenter.getMoment().user.userId != null)
                        new MarkVisitedProfileUseCase(presenter.getMoment().user.userId).execute(aVoid -> {}, error -> {});
                }, 100);

            }
        });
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
    public void addActions(User user, Moment moment) {
        // The menu helper's result is ignored. Failures go to NetErrorResolver together with the
        // presenter's errors map, whose entries call showNoNetworkError, showGenericError and
        // showPaymentError.
        this.menuHelper.execute(
                user,
                moment,
                new_profile_ -> { },
                error -> new NetErrorResolver(presenter.getErrors(), error).execute());

        this.bookmarkHelper.execute(user, moment);

        // A privacy change re-renders the header from the same user object that was passed in
        // here.
        this.privacyHelper
                .addRefreshAction(() -> {
                    this.headerHelper.execute(user);
                }).execute(user, moment);

        // The unlock outcome is reported only through the success or failure snackbar.
        this.unlockHelper.execute(
                moment.id,
                moment.allowedUserId,
                var -> this.showUnlockSuccess(),
                error -> showUnlockFailed()
        );
    }

    @Override
    public void showInfo(String message) {
        if (android.os.Build.VERSION.SDK_INT > 18 && isAttachedToWindow())
            new WPSnackbar(getContext())
                    .setType(WPSnackbar.TYPE.INFO)
                    .make(getRootView(), message, -1)
                    .show();
        else
            new WPSnackbar(getContext())
                    .setType(WPSnackbar.TYPE.INFO)
                    .make(getRootView(), message, -1)
                    .show();
    }

    @Override
    public void showError(int error) {
        if (android.os.Build.VERSION.SDK_INT > 18 && isAttachedToWindow())
            new WPSnackbar(getContext())
                    .make(getRootView(), error, -1)
                    .show();
        else
            new WPSnackbar(getContext())
                    .make(getRootView(), error, -1)
                    .show();
    }

    @Override
    public void showLocationTime(boolean has_checkIn, String checkInText, Date date) {
        // The owner's own profile uses getTimeAgo and other profiles use getTimeAgoFor48hours;
        // both receive the date after fromUTCtoCET.
        String time = presenter.isMeProfile() ?
                TimeUtils.getTimeAgo(getContext(), TimeUtils.fromUTCtoCET(date).getTime()):
                TimeUtils.getTimeAgoFor48hours(getContext(), TimeUtils.fromUTCtoCET(date).getTime());
        // With a check-in, the label reads as the check-in text, a " · " separator, then the time.
        if(has_checkIn)
            featureMomentaudioTime.setText(checkInText + " · " + time);
        else
            featureMomentaudioTime.setText(time);
        // Hidden when empty, shown again when it has text.
        if (featureMomentaudioTime.getText().length() == 0)
            featureMomentaudioTime.setVisibility(GONE);
        else
            featureMomentaudioTime.setVisibility(VISIBLE);
    }

    @Override
    public void showText(String text) {
        featureMomentaudioText.setText(text);
        featureMomentaudioText.setVisibility(VISIBLE);
    }

    @Override
    public void showHashtags(String hashtags) {
        featureMomentaudioHashtags.setText(hashtags);
        featureMomentaudioHashtags.setVisibility(VISIBLE);
    }

    @Override
    public void showLike(boolean hasLike) {
        // Switches between the active and the plain like drawable.
        if(hasLike)
            ImageUtils.setImageDrawableNative(featureProfileMomentLike, R.drawable.newfeed_like_icon_act);
        else
            ImageUtils.setImageDrawableNative(featureProfileMomentLike, R.drawable.newfeed_like_icon);
    }

    @Override
    public void hideText() {
        featureMomentaudioText.setVisibility(GONE);
    }

    @Override
    public void hideHashtags() {
        featureMomentaudioHashtags.setVisibility(GONE);
    }

    @Override
    public void showTypeMoment(Type type) {
    }

    @Override
    public void onStopPlayingNotification() {
        // Called when NotificationCenter broadcasts stop-playing; it stops only a running player,
        // and the poll runnable then resets the icons on its next pass.
        if(this.playerHelper != null
                && this.playerHelper.isPlaying())
            this.playerHelper.stop();
    }

    @Override
    public void showNoNetworkError() {

        // Unlike showInfo and showError, this snackbar anchors on the card itself and overlays the
        // status bar.
        if (android.os.Build.VERSION.SDK_INT > 18 && isAttachedToWindow())
            new WPSnackbar(getContext())
                    .overlaysStatusbar()
                    .make(this, getContext().getString(R.string.error_no_network), -1)
                    .show();
        else
            new WPSnackbar(getContext())
                    .overlaysStatusbar()
                    .make(this, getContext().getString(R.string.error_no_network), -1)
                    .show();
    }

    @Override
    public void showGenericError() {
        if (android.os.Build.VERSION.SDK_INT > 18 && isAttachedToWindow())
            new WPSnackbar(getContext())
                    .overlaysStatusbar()
                    .make(this, getContext().getString(R.string.error_unknown), -1)
                    .show();
        else
            new WPSnackbar(getContext())
                    .overlaysStatusbar()
                    .make(this, getContext().getString(R.string.error_unknown), -1)
                    .show();
    }

    @Override
    public void showPaymentError() {
        // A payment failure opens the temperature screen with "temperature_from" set to "like".
        Router.get().to().temperature().with("temperature_from", "like").start();
    }

    @Override
    public void showUnlockSuccess() {
        new WPSnackbar(getContext())
                .overlaysStatusbar()
                .setType(WPSnackbar.TYPE.INFO)
                .make(
                        this,
                        R.string.fragment_recommendations_moment_unlocked_success,
                        -1
                )
                .show();
    }

    @Override
    public void showUnlockFailed() {
        new WPSnackbar(getContext())
                .overlaysStatusbar()
                .setType(WPSnackbar.TYPE.ERROR)
                .make(
                        this,
                        R.string.fragment_recommendations_moment_unlocked_error,
                        -1
                )
                .show();
    }

    @Override
    public void enableEditFeatures() {
        // This is one of four visibility modes chosen in presenter setup: the owner sees only the
        // options icon, which the privacy helper is bound to.
        featureMomentsOptions.setVisibility(VISIBLE);
        featureMomentsBookmark.setVisibility(GONE);
        featureMomentsMenu.setVisibility(GONE);
        featureUnlockMomentsMenu.setVisibility(GONE);
    }

    @Override
    public void disableEditFeatures() {
        // In the viewer mode the bookmark shows except on design 2 cards, and the menu always
        // shows.
        featureMomentsOptions.setVisibility(GONE);
        featureMomentsBookmark.setVisibility(cardDesignType == 2 ? GONE:VISIBLE);
        featureMomentsMenu.setVisibility(VISIBLE);
        featureUnlockMomentsMenu.setVisibility(GONE);
    }

    @Override
    public void enableUnlockFeatures() {
        // The unlock mode shows only the unlock menu.
        featureMomentsOptions.setVisibility(GONE);
        featureMomentsBookmark.setVisibility(GONE);
        featureMomentsMenu.setVisibility(GONE);
        featureUnlockMomentsMenu.setVisibility(VISIBLE);
    }

    @Override
    public void disableAllFeatures() {
        // Hides all four action icons.
        featureMomentsOptions.setVisibility(GONE);
        featureMomentsBookmark.setVisibility(GONE);
        featureMomentsMenu.setVisibility(GONE);
        featureUnlockMomentsMenu.setVisibility(GONE);
    }

    @Override
    public void refresh() {
        // Re-runs presenter setup, which re-registers the error handlers and the stop-playing
        // subscription and re-renders every field.
        presenter.setup();
    }
}
