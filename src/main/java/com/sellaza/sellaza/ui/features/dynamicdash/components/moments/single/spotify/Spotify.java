/*
 * Shows a Spotify-track moment as a card with cover art, title, artist list and a play/pause
 * control, plus a header for the posting user. build fills the header straight from the Moment's
 * user, then gives the Moment to SpotifyPresenter. The presenter's setup pushes the cover, title
 * and artists back through the SpotifyView methods. Tapping the cover frame asks the presenter to
 * toggle playback, and the presenter then calls setMedia and playMediaPlayer, or stopMediaPlayer.
 * Those methods drive MediaPlayerHelper and swap the play/pause icon, while a separate tap target
 * opens the user's profile.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.spotify;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.helpers.MediaPlayerHelper;
import com.sellaza.sellaza.ui.helpers.ProfileHeaderHelper;
import com.sellaza.sellaza.utils.ImageUtils;

import org.webpartners.meigic.views.MeigicViewGroup;

public class Spotify extends MeigicViewGroup<SpotifyPresenter, SpotifyView> implements SpotifyView {

    @BindView(R.id.feature_momentgroup_item_spotify_cover)
    ImageView featureMomentgroupItemSpotifyCover;
    @BindView(R.id.circle_progress_bar)
    ProgressBar circleProgressBar;
    @BindView(R.id.image_progress_bar)
    ImageView imageProgressBar;
    @BindView(R.id.feature_momentgroup_item_spotify_parent)
    FrameLayout featureMomentgroupItemSpotifyParent;
    @BindView(R.id.dynamic_dash_moments_single_spotify_title)
    TextView dynamicDashMomentsSingleSpotifyTitle;
    @BindView(R.id.dynamic_dash_moments_single_spotify_artists)
    TextView dynamicDashMomentsSingleSpotifyArtists;

    /**
     * Starts with the helper from getInstance, so the play and stop methods have an object to call
     * before setMedia runs; setMedia replaces it.
     */
    private MediaPlayerHelper mediaPlayerHelper = MediaPlayerHelper.getInstance();
    protected ProfileHeaderHelper headerHelper;

    public Spotify(Context context) {
        super(context);
    }

    public Spotify(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Spotify(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * showProfile uses headerHelper, which initView creates, so the view must already be inflated
     * when build calls it. setMoment must come before the presenter's setup, which reads the
     * moment.
     */
    public static Spotify build(Context context, Moment moment) {
        Spotify spotify = new Spotify(context);
        spotify.showProfile(moment.user);
        spotify.setMoment(moment);
        return spotify;
    }

    @Override
    protected SpotifyPresenter initPresenter() {
        return new SpotifyPresenter(this);
    }

    @Override
    protected void initView() {
        View view = inflate(getContext(), R.layout.feature_dynamicdash_moments_single_spotify, this);
        ButterKnife.bind(view);
        headerHelper = new ProfileHeaderHelper(this);
    }

    @Override
    public void playMediaPlayer() {
        if (mediaPlayerHelper != null) {
            mediaPlayerHelper.play();
        }
        // The icon shows what the next tap will do: pause while playing, play while stopped.
        ImageUtils.setImageDrawableNative(imageProgressBar, R.drawable.component_spotify_player_pause_icon);
    }

    @Override
    public void stopMediaPlayer() {
        if (mediaPlayerHelper != null) {
            mediaPlayerHelper.stop();
        }
        ImageUtils.setImageDrawableNative(imageProgressBar, R.drawable.component_spotify_player_play_icon);
    }

    @Override
    public void setMedia(Integer momentId, String url, String description) {
        // Destroys the current helper first, then configures a new one with the moment id, preview
        // URL, description and a fixed source label, and execute starts it. This runs on every
        // play request.
        if (mediaPlayerHelper != null) {
            mediaPlayerHelper.destroy();
        }
        mediaPlayerHelper = MediaPlayerHelper.getInstance();
        mediaPlayerHelper.config(momentId, url, description, "dynamic dashboard");
        mediaPlayerHelper.subscribeToActions(new MediaPlayerHelper.MediaPlayerHelperActions() {
            @Override
            public void onPrepared(int seconds) {
            }

            @Override
            public void onPlaying(int seconds) {
            }

            @Override
            public void onCompleted(int seconds) {
            }
        });
        mediaPlayerHelper.execute();
    }

    @Override
    public void showCoverImage(String url) {
        ImageUtils.setImageUrl(featureMomentgroupItemSpotifyCover, url);
    }

    @Override
    public void showSongTitle(String title) {
        dynamicDashMomentsSingleSpotifyTitle.setText(title);
    }

    @Override
    public void showSongArtists(String artists) {
        dynamicDashMomentsSingleSpotifyArtists.setText(artists);
    }

    @OnClick({R.id.features_dynamicdash_moments_user_spotify_show})
    void clickOnShowUser() {
        // Needs an activity context; with any other Context type the cast throws
        // ClassCastException.
        Router.get().from((AppCompatActivity) getContext())
                .profileById(0, presenter.getUserId())
                .start();
    }

    @OnClick(R.id.feature_momentgroup_item_spotify_parent)
    public void onClick() {
        presenter.clickOnPlayOrPause();
    }

    private void setMoment(Moment moment) {
        presenter.setMoment(moment);
    }

    private void showProfile(User user) {
        headerHelper.execute(user);
    }
}
