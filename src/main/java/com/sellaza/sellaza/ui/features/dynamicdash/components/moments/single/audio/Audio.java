/*
 * Shows one audio moment on the dynamic dashboard and plays its preview through the helper from
 * MediaPlayerHelper.getInstance(). build fills the poster's header, then hands the moment to
 * AudioPresenter, which calls back updateProgressIconAnimationPlayPause to wire the play button
 * and start polling. The player state counts as this card's only when isLoadMomentId matches the
 * presenter's moment id. While that holds and the player is playing, a Runnable on durationHandler
 * mirrors position and time every 100 ms. Once that stops, it resets the widgets. Tapping the user
 * area opens that user's profile.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.audio;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.features.profile.moments.audio.AudioPlayer;
import com.sellaza.sellaza.ui.features.profile.moments.audio.AudioVisualizer;
import com.sellaza.sellaza.ui.helpers.MediaPlayerHelper;
import com.sellaza.sellaza.ui.helpers.ProfileHeaderHelper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.webpartners.meigic.views.MeigicViewGroup;

public class Audio
    extends MeigicViewGroup<AudioPresenter, AudioView>
    implements AudioView {

  @BindView(R.id.dynamic_dash_moments_single_audio_visualizer) AudioVisualizer dynamicDashMomentsSingleAudioVisualizer;
  @BindView(R.id.dynamic_dash_moments_single_audio_player) AudioPlayer dynamicDashMomentsSingleAudioPlayer;

  protected ProfileHeaderHelper headerHelper;
  /**
   * Replaced by a fresh getInstance() result after destroy when this card starts a moment that is
   * not yet loaded.
   */
  private MediaPlayerHelper playerHelper = MediaPlayerHelper.getInstance();

  /**
   * Created only on a tap for an unloaded moment; it delays configuring and starting the player by
   * 100 ms.
   */
  private Handler handlerConfigExecuteMediaPlayer;
  Handler durationHandler = new Handler();
  /**
   * Polls the player and reposts itself every 100 ms only while this moment is loaded and playing.
   * Otherwise it shows 0:00, stops both animations and is not reposted, which ends the loop.
   */
  Runnable runnableUpdateProgressBar = new Runnable() {
    public void run() {
      dynamicDashMomentsSingleAudioPlayer.getProgress().setMax(playerHelper.getMax());
      dynamicDashMomentsSingleAudioPlayer.setProgress(playerHelper.getCurrrentPosition());
      // Seconds are whole seconds minus whole minutes, truncated: a position of 75500 ms gives 1
      // minute and 75 - 60 = 15 seconds, shown as "1:15".
      dynamicDashMomentsSingleAudioPlayer.setTime(String.format(Locale.getDefault(), "%d:%02d",
          TimeUnit.MILLISECONDS.toMinutes((long) playerHelper.getCurrrentPosition()),
          TimeUnit.MILLISECONDS.toSeconds((long) playerHelper.getCurrrentPosition()) -
              TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) playerHelper.getCurrrentPosition()))
      ));
      if (playerHelper.isLoadMomentId(presenter.getMomentId()) && playerHelper.isPlaying()) {
        durationHandler.postDelayed(this, 100);
      }else{
        dynamicDashMomentsSingleAudioPlayer.setTime("0:00");
        dynamicDashMomentsSingleAudioVisualizer.stop();
        dynamicDashMomentsSingleAudioPlayer.stop();
      }
    }
  };

  public Audio(Context context) {
    super(context);
  }

  public Audio(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public Audio(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * The header is filled first; setMoment then makes the presenter call
   * updateProgressIconAnimationPlayPause, so the play action is wired once build returns.
   */
  public static Audio build(Context context, Moment moment) {
    Audio audio = new Audio(context);
    audio.showProfile(moment.user);
    audio.setMoment(moment);
    return audio;
  }

  @OnClick(R.id.features_dynamicdash_moments_user_audio_show)
  void clickOnShowUser() {
    // The context is cast to AppCompatActivity, so hosting this view in any other context throws
    // ClassCastException on tap.
    Router.get().from((AppCompatActivity) getContext()).profileById(0, presenter.getUserId()).start();
  }

  @Override
  protected AudioPresenter initPresenter() {
    return new AudioPresenter(this);
  }

  @Override
  protected void initView() {
    // Inflates the layout into this view and binds the annotated fields, which every later method
    // dereferences.
    ButterKnife.bind(inflate(getContext(), R.layout.feature_dynamicdash_moments_single_audio, this));
    headerHelper = new ProfileHeaderHelper(this);
  }

  @Override
  public void stopPlaying() {
    // Stops the helper whenever it is playing, whichever moment it has loaded.
    if(playerHelper != null && playerHelper.isPlaying()) {
      playerHelper.stop();
    }
  }

  @Override
  public void updateProgressIconAnimationPlayPause() {
    addActionPlayPlayer();
    // Posted even when nothing plays; the runnable then runs once, shows 0:00 and stops.
    durationHandler.postDelayed(runnableUpdateProgressBar, 100);
    // A card built while its moment is already playing starts with running animations instead of
    // stopped ones.
    if (playerHelper.isLoadMomentId(presenter.getMomentId()) && playerHelper.isPlaying()) {
      dynamicDashMomentsSingleAudioVisualizer.start();
      dynamicDashMomentsSingleAudioPlayer.start();
    }else{
      dynamicDashMomentsSingleAudioVisualizer.stop();
      dynamicDashMomentsSingleAudioPlayer.stop();
    }
  }

  /**
   * The play button has three outcomes: pause if this moment is loaded and playing, resume if
   * loaded and paused, or load and play it if another moment (or none) is loaded.
   */
  private void addActionPlayPlayer() {
    dynamicDashMomentsSingleAudioPlayer.addPlayAction(() -> {
      if (playerHelper.isLoadMomentId(presenter.getMomentId())) {
        if (playerHelper.isPlaying()) {
          playerHelper.stop();

          dynamicDashMomentsSingleAudioVisualizer.stop();
          dynamicDashMomentsSingleAudioPlayer.stop();
        } else {
          playerHelper.play();

          dynamicDashMomentsSingleAudioVisualizer.start();
          dynamicDashMomentsSingleAudioPlayer.start();

          // Polling must be restarted because the runnable stopped posting itself when playback
          // paused.
          durationHandler.postDelayed(runnableUpdateProgressBar, 100);
        }
      } else {

        if(playerHelper != null) {
          // Releases whatever the helper held so it can be configured for this moment.
          playerHelper.destroy();
        }
        playerHelper = MediaPlayerHelper.getInstance();

        handlerConfigExecuteMediaPlayer = new Handler();

        // Animations start at once as feedback, before the delayed setup actually plays anything.
        dynamicDashMomentsSingleAudioVisualizer.start();
        dynamicDashMomentsSingleAudioPlayer.start();

        handlerConfigExecuteMediaPlayer.postDelayed(() -> {
          // Stops any playback before config switches the helper to this moment's URL and id.
          playerHelper.stop();

          playerHelper.config(
              presenter.getMomentId(),
              presenter.getPreviewUrl(),
              presenter.getMomentTypeValue(),
              "dynamic dashboard");

          // onPrepared sets the bar's maximum to the file length and restarts polling, onCompleted
          // resets the bar and stops the animations, and onPlaying pushes the reported position.
          playerHelper.subscribeToActions(new MediaPlayerHelper.MediaPlayerHelperActions() {
            @Override
            public void onPrepared(int mediaFileLengthInMilliseconds) {
              dynamicDashMomentsSingleAudioPlayer.setProgress(0);
              dynamicDashMomentsSingleAudioPlayer.setMax(mediaFileLengthInMilliseconds);
              durationHandler.postDelayed(runnableUpdateProgressBar, 100);
            }

            @Override
            public void onCompleted(int mediaFileLengthInMilliseconds) {
              dynamicDashMomentsSingleAudioPlayer.setProgress(0);

              dynamicDashMomentsSingleAudioVisualizer.stop();
              dynamicDashMomentsSingleAudioPlayer.stop();
            }

            @Override
            public void onPlaying(int currentDuration) {
              dynamicDashMomentsSingleAudioPlayer.setProgress(currentDuration);
            }
          });

          // execute comes before play so the helper is prepared with the configured source before
          // playback is requested.
          playerHelper.execute();
          playerHelper.play();
        }, 100);

      }
    });
  }

  private void showProfile(User user) {
    headerHelper.execute(user);
  }

  private void setMoment(Moment moment) {
    presenter.setMoment(moment);
  }

}
