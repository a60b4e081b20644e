/*
 * Drives audio playback of one URL through one shared MediaPlayer and reports progress to a
 * listener. Callers get the single instance and call config with the moment id, URL and analytics
 * labels. They then register a MediaPlayerHelperActions, call execute to load the source and build
 * a one-second ticker, and finally call play and stop. While playing, each tick sends the player's
 * current position to the listener's onPlaying on the main thread. config releases the previous
 * native player, and isPlaying or isLoadMomentId rebuild it when the player throws
 * IllegalStateException.
 */
package com.sellaza.sellaza.ui.helpers;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.sellaza.sellaza.MarketingServices;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RxLogSubscriber
public class MediaPlayerHelper extends Subscriber<Long> {
  /**
   * Values that play passes as the first analytics argument, naming where playback was started.
   */
  public static final String WHERE_EXECUTE_PLAY_DYNAMIC_DASHBOARD = "dynamic dashboard";
  public static final String WHERE_EXECUTE_PLAY_FEED = "feed";
  public static final String WHERE_EXECUTE_PLAY_CHAT = "chat";
  public static final String WHERE_EXECUTE_PLAY_PROFILE = "perfil-momentos";

  public static final String MOMENT_TYPE_SPOTIFY = "Canción/playlist de spotify";
  public static final String MOMENT_TYPE_VOICE_NOTE = "Nota de voz";

  private MediaPlayerHelperActions actions;
  private Observable<Long> timer;
  private int momentId;
  private String url;
  private String momentTypeValue;
  private String whereExecutePlay;
  private MediaPlayer mediaPlayer;
  private Subscription tickSubscription;

  /**
   * Created lazily by getInstance, so every caller shares this object, its player and its
   * listener.
   */
  private static MediaPlayerHelper mediaPlayerHelper;

  private MediaPlayerHelper() {

  }

  @SuppressWarnings("all")
  public static MediaPlayerHelper getInstance() {
    if (mediaPlayerHelper == null) {
      mediaPlayerHelper = new MediaPlayerHelper();
    }
    return mediaPlayerHelper;
  }

  /**
   * Stores the new target and swaps in a fresh player. The trailing stop also cancels any tick
   * subscription left from the previous source, so no old ticker reports positions for the new
   * one.
   */
  public void config(int momentId, String url, String momentTypeValue, String whereExecutePlay) {
    this.momentId = momentId;
    this.url = url;
    this.momentTypeValue = momentTypeValue;
    this.whereExecutePlay = whereExecutePlay;
    this.recreate();
    this.stop();
  }

  private void recreate() {
    if (this.mediaPlayer != null) {
      this.mediaPlayer.release();
    }
    this.mediaPlayer = new MediaPlayer();
    this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
  }

  public void subscribeToActions(MediaPlayerHelperActions actions) {
    this.actions = actions;
  }

  /**
   * prepare runs synchronously, so loading the URL blocks the calling thread, and an IOException
   * is swallowed. The ticker is only built here, so execute must run before play subscribes to it.
   */
  public void execute() {

    try {
      this.mediaPlayer.reset();
      this.mediaPlayer.setDataSource(this.url);
      this.mediaPlayer.prepare();
    } catch (IOException ignore) {

    }


    this.mediaPlayer.setOnPreparedListener(mp -> {
      this.actions.onPrepared(mp.getDuration());
      this.mediaPlayer.start();
    });

    // Rewinding on completion makes the next play start from the beginning.
    this.mediaPlayer.setOnCompletionListener(mp -> {
      this.actions.onCompleted(mp.getDuration());
      mp.seekTo(0);
    });

    // Ticks every second to report the playback position
    this.timer = Observable.timer(1, TimeUnit.SECONDS).repeat()
      .subscribeOn(Schedulers.newThread())
      .observeOn(AndroidSchedulers.mainThread());

  }

  public void play() {
    MarketingServices.get().sendGATrackerEvent(this.whereExecutePlay, this.momentTypeValue, "play");
    try {
      if (mediaPlayer != null) {
        if (!mediaPlayer.isPlaying()) {
          mediaPlayer.start();
          // Replacing the old subscription keeps a single ticker alive, so repeated play calls do
          // not multiply position reports.
          if (tickSubscription != null) tickSubscription.unsubscribe();
          tickSubscription = timer.subscribe(this::onNext, this::onError);
        }
      }

    } catch (IllegalStateException ignore) {

    }

  }

  public void stop() {
    try {
      if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
        this.mediaPlayer.pause();
      }
    } catch (IllegalStateException ignore) {

    } finally {
      this.unsubscribe();
      if (this.tickSubscription != null) {
        this.tickSubscription.unsubscribe();
      }
    }
  }

  /**
   * -1 makes isLoadMomentId false for every id except -1.
   */
  public void resetMomentId() {
    this.stop();
    this.momentId = -1;
  }

  public void destroy() {
    try {
      this.stop();
      if (this.actions != null) {
        this.actions.onCompleted(0);
      }
      if (this.mediaPlayer != null) {
        this.mediaPlayer.stop();
        this.mediaPlayer.release();
      }

    } catch (IllegalStateException ignore) {

    } finally {
      this.unsubscribe();
    }

  }

  /**
   * An IllegalStateException here means the player can no longer be queried. It is replaced and
   * the source reloaded, and false is returned.
   */
  public boolean isPlaying() {
    try {
      return this.mediaPlayer != null && this.mediaPlayer.isPlaying();
    } catch (IllegalStateException ignore) {
      this.recreate();
      this.execute();
    }
    return false;
  }

  public boolean isLoadMomentId(int momentId) {
    try {
      return this.mediaPlayer != null && this.momentId == momentId;
    } catch (IllegalStateException ignore) {
      this.recreate();
      this.execute();
    }
    return false;
  }

  @Override public void onCompleted() {

  }

  @Override public void onError(Throwable e) {

  }

  @Override public void onNext(Long aLong) {
    actions.onPlaying(mediaPlayer.getCurrentPosition());
  }

  /**
   * Returns 0 when there is no player or the query throws.
   */
  public int getCurrrentPosition() {
    int i = 0;
    try {
      if (this.mediaPlayer != null) {
        i = this.mediaPlayer.getCurrentPosition();
      }
    } catch (Exception ignore) {
    }
    return i;
  }

  public int getMax() {
    // 100 is the fallback when there is no player or the query throws. Otherwise this is the
    // duration in milliseconds.
    int i = 100;
    try {
      if (this.mediaPlayer != null) {
        i = this.mediaPlayer.getDuration();
      }
    } catch (Exception ignore) {
    }
    return i;
  }

  public interface MediaPlayerHelperActions {
    void onPrepared(int duration);

    void onCompleted(int duration);

    void onPlaying(int duration);
  }
}
