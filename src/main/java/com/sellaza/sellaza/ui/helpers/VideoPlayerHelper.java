/*
 * Plays an MP4 video from a URL onto a given Surface with ExoPlayer and reports completion and
 * errors to a listener. Each play call logs an analytics event and rebuilds the player through
 * execute, then sets it to play when ready. execute does nothing below API 16. When playback ends,
 * the listener is notified and the player rewinds to the start. exoPlayer stays null until execute
 * builds it, so isPlaying, stop and destroy need a prior play or execute on API 16 or higher.
 */
package com.sellaza.sellaza.ui.helpers;

import android.content.Context;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.extractor.Extractor;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.util.Util;
import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;

public class VideoPlayerHelper implements MediaCodecVideoTrackRenderer.EventListener {

  /**
   * With 160 segments of 64 KiB, the source may buffer up to 10,485,760 bytes (10 MiB).
   */
  private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;
  private static final int BUFFER_SEGMENT_COUNT = 160;
  private VideoPlayerHelperActions actions;
  private Context context;
  private String url;
  private ExoPlayer exoPlayer;
  private Surface surface;
  private String momentTypeValue;

  public VideoPlayerHelper(Context context, String url, String momentTypeValue, Surface surface) {
    this.context = context;
    this.url = url;
    this.momentTypeValue = momentTypeValue;
    this.surface = surface;
  }

  public void subscribeToActions(VideoPlayerHelperActions actions) {
    this.actions = actions;
  }

  public boolean isPlaying() {
    // Any state except ended counts as playing, including idle, preparing, buffering and ready
    // while paused.
    return this.exoPlayer.getPlaybackState() != ExoPlayer.STATE_ENDED;
  }

  public void play() {
    MarketingServices.get().sendGATrackerEvent("perfil-momentos",
      this.momentTypeValue, "play");
    this.execute();
    // Null only below API 16, where execute builds nothing.
    if(this.exoPlayer != null){
      this.exoPlayer.setPlayWhenReady(true);
    }
  }

  public void stop(){
    this.exoPlayer.setPlayWhenReady(false);
  }

  public void execute() {
    if(Build.VERSION.SDK_INT > 15){
      this.executeSafe();
    }
  }

  /**
   * Releasing the previous instance first means each helper keeps only its newest player alive.
   */
  public void executeSafe(){
    if(this.exoPlayer != null){
      this.exoPlayer.release();
    }
// Instantiate the player.
    this.exoPlayer = ExoPlayer.Factory.newInstance(2);

// Prepare the player with the source.
    ExtractorSampleSource source = new ExtractorSampleSource(
      Uri.parse(this.url),
      new DefaultUriDataSource(this.context,
        Util.getUserAgent(this.context, this.context.getString(R.string.app_name))),
      new DefaultAllocator(BUFFER_SEGMENT_SIZE),
      BUFFER_SEGMENT_SIZE * BUFFER_SEGMENT_COUNT,
      new Extractor[] { new Mp4Extractor() });

    // The renderer crops to fill the surface and may join an ongoing stream for up to 5000 ms. It
    // posts its events to this helper through a Handler on the calling thread and reports dropped
    // frames once 50 accumulate.
    MediaCodecVideoTrackRenderer videoRenderer =
      new MediaCodecVideoTrackRenderer(this.context, source, MediaCodecSelector.DEFAULT,
        MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING, 5000, new Handler(), this, 50);

    MediaCodecAudioTrackRenderer audioRenderer =
      new MediaCodecAudioTrackRenderer(source, MediaCodecSelector.DEFAULT);

    // Both renderers read from the one source, and the player was created for exactly these two
    // renderers.
    this.exoPlayer.prepare(videoRenderer, audioRenderer);
    // The surface is handed over as a message, delivered on the player's thread after prepare.
    this.exoPlayer.sendMessage(videoRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, this.surface);

    this.exoPlayer.addListener(new ExoPlayer.Listener() {
      @Override public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState){
          case ExoPlayer.STATE_ENDED:
            // Requires subscribeToActions to have run before playback ends or fails.
            actions.onCompleted((int) exoPlayer.getDuration());
            exoPlayer.seekTo(0);
            break;
        }
      }

      @Override public void onPlayerError(ExoPlaybackException e) {
        actions.onError(e);
      }

      @Override public void onPlayWhenReadyCommitted() {

      }
    });

  }

  public void destroy(){
    this.stop();
    this.exoPlayer.release();
  }

  /**
   * Renderer events delivered through the Handler land in these callbacks and change nothing.
   */
  @Override public void onDroppedFrames(int count, long elapsed) {

  }

  @Override
  public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
    float pixelWidthHeightRatio) {

  }

  @Override public void onDrawnToSurface(Surface surface) {

  }

  @Override public void onCryptoError(MediaCodec.CryptoException e) {

  }

  @Override public void onDecoderInitializationError(
    MediaCodecTrackRenderer.DecoderInitializationException e) {

  }

  @Override public void onDecoderInitialized(String decoderName,
    long initializedTimestampMs, long initializationDurationMs) {

  }


  public interface VideoPlayerHelperActions {
    void onPrepared(int duration);

    void onCompleted(int duration);

    void onPlaying(int duration);

    void onError(ExoPlaybackException e);
  }
}
