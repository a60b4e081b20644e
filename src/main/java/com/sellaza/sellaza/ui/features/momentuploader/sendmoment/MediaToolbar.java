/*
 * Fills a small preview card for a moment attachment: an image, video, audio file, Spotify track,
 * web link, venue, book or plan. build stores the preview in a static field and then creates the
 * view. initView binds the layout and runs every init method, and each one acts only when its own
 * field of the preview is set. Audio and track previews create a MediaPlayer that prepares in the
 * background, enables the play control when ready and updates a progress bar once a second.
 * onDetachedFromWindow releases the player and nulls the handler, which ends that loop.
 */
package com.sellaza.sellaza.ui.features.momentuploader.sendmoment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mypopsy.maps.StaticMap;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.MomentPreview;
import com.sellaza.sellaza.domain.models.StaticMapModel;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.UriUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

import java.net.MalformedURLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.webpartners.meigic.presenters.MeigicPresenter;
import org.webpartners.meigic.views.MeigicView;
import org.webpartners.meigic.views.MeigicViewGroup;

public class MediaToolbar extends MeigicViewGroup<MeigicPresenter, MeigicView> implements MeigicView {

  @BindView(R.id.container) LinearLayout container;
  @BindView(R.id.multimedia) View multimedia;
  @BindView(R.id.texts) View texts;
  @BindView(R.id.uploads_preview) RoundedImageView preview;
  @BindView(R.id.uploads_title) TextView title;
  @BindView(R.id.uploads_desc) TextView desc;
  @BindView(R.id.uploads_spotify) TextView spotify;
  @BindView(R.id.uploads_spotify_icon) ImageView spotifyIcon;
  @BindView(R.id.uploads_playable) View playable;
  @BindView(R.id.circle_progress_bar) ProgressBar progressBar;
  @BindView(R.id.image_progress_bar) ImageView imagePlay;

  /**
   * Static, so all instances share one preview and the latest build call wins. The click lambdas
   * below read it when tapped, not when they are set up.
   */
  private static MomentPreview momentPreview;
  private MediaPlayer mediaPlayer;
  /**
   * Set only by the prepared listener and cleared on failure. It guards the stop() call on detach.
   */
  private boolean isPrepared;
  /**
   * True while play() has playback running. Each tap flips it, and it resets to false when a track
   * finishes.
   */
  private boolean isPlaying;
  /**
   * Drives the progress loop. It is nulled on detach so that the loop's null check ends it at its
   * next tick.
   */
  private Handler timeHandler = new Handler();

  public MediaToolbar(Context context) {
    super(context);
  }

  public MediaToolbar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MediaToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public static MediaToolbar build(Context context, MomentPreview preview) {
    momentPreview = preview;
    return new MediaToolbar(context);
  }

  @Override
  protected MeigicPresenter initPresenter() {
    return new MeigicPresenter(this) {

      @Override
      public void destroy() {

      }

      @Override
      public void setup() {

      }
    };
  }

  @Override
  protected void initView() {
    inflate(getContext(), R.layout.fragment_toolbar_uploads_media, this);
    ButterKnife.bind(this);
    // Order matters when several preview fields are set: later methods overwrite the image, title
    // and description written by earlier ones, and initPlanPreview runs last to hide the
    // multimedia and text areas.
    initImagePreview();
    initVideoPreview();
    initAudioPreview();
    initSpotifyPreview();
    initLinkPreview();
    initLocationPreview();
    initBookPreview();
    initPlanPreview();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (mediaPlayer != null) {
      // stop() is called only after preparation, while release() runs either way so the native
      // player is always freed here.
      if (isPrepared) {
        mediaPlayer.stop();
      }
      mediaPlayer.release();
      mediaPlayer = null;
    }
    timeHandler = null;
  }

  private void initImagePreview() {
    if (momentPreview != null && momentPreview.imageUri != null) {
      ImageUtils.setImageUriWithoutCache(preview, momentPreview.imageUri.toString());
    }
  }

  private void initVideoPreview() {
    if (momentPreview != null && momentPreview.videoUri != null) {
      // The thumbnail comes from the file path resolved from the video URI. Tapping the card asks
      // another app to view it as video/mp4 and shows a snackbar if no app can.
      ImageUtils.setImagePath(preview, UriUtils.getPath(getContext(), momentPreview.videoUri));
      playable.setVisibility(View.VISIBLE);
      container.setOnClickListener(v -> {
        final Intent intent = new Intent("android.intent.action.VIEW", momentPreview.videoUri);
        intent.setDataAndType(momentPreview.videoUri, "video/mp4");
        try {
          getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
          new WPSnackbar(getContext())
              .make(container, R.string.fragment_toolbar_uploads_media_video_open_error,
                  -1)
              .show();
        }
      });
    }
  }

  private void initAudioPreview() {
    if (momentPreview != null && momentPreview.audioFileName != null) {
      ImageUtils.setImageDrawableNative(preview, R.drawable.sample_album_image_icon);
      // Keeps only the part after the last slash: "/music/a/song.mp3" gives "song.mp3". A name
      // with no slash gives lastIndexOf -1 + 1 = 0, which keeps the whole string.
      desc.setText(momentPreview.audioFileName.substring(
          momentPreview.audioFileName.lastIndexOf("/") + 1,
          momentPreview.audioFileName.length()));
      playable.setVisibility(View.VISIBLE);
      playable.setOnClickListener(v -> play());
      title.setVisibility(View.GONE);
      // The file name string is used directly as the player's data source.
      initMediaPlayer(momentPreview.audioFileName);
    }
  }

  private void initSpotifyPreview() {
    if (momentPreview != null && momentPreview.spotifyTrackId != null) {
      if (momentPreview.spotifyTrackId.getAlbumImage() != null) {
        ImageUtils.setImageUrl(preview, momentPreview.spotifyTrackId.getAlbumImage());
      }
      title.setText(momentPreview.spotifyTrackId.name);
      // Expects the artists list to have at least one entry; an empty list throws
      // IndexOutOfBoundsException here.
      desc.setText(momentPreview.spotifyTrackId.artists.get(0).name);
      spotify.setVisibility(View.VISIBLE);
      spotifyIcon.setVisibility(View.VISIBLE);
      spotify.setPaintFlags(spotify.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
      spotify.setOnClickListener(v -> {
        // The link opens only when the track carries a non-empty external Spotify URL; otherwise
        // the tap does nothing.
        if (momentPreview.spotifyTrackId.external_urls != null
            && momentPreview.spotifyTrackId.external_urls.spotify != null
            && !momentPreview.spotifyTrackId.external_urls.spotify.isEmpty()) {
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setData(Uri.parse(momentPreview.spotifyTrackId.external_urls.spotify));
          getContext().startActivity(intent);
        }
      });
      playable.setVisibility(View.VISIBLE);
      playable.setOnClickListener(v -> play());
      // Plays the track's preview URL. An unusable URL ends in releaseFailedPlayer and leaves the
      // play control disabled.
      initMediaPlayer(momentPreview.spotifyTrackId.preview_url);
    }
  }

  private void initLinkPreview() {
    if (momentPreview != null && momentPreview.sourceLink != null) {
      if (momentPreview.sourceLink.imageUrl != null) {
        ImageUtils.setImageUrl(preview, momentPreview.sourceLink.imageUrl);
      }
      title.setText(momentPreview.sourceLink.title);
      desc.setText(momentPreview.sourceLink.description);

      // matches() must cover the whole source string. The first pattern accepts addresses
      // containing youtu.be/, v/, /u/x/, embed/ or watch? followed by an id. The second accepts
      // vimeo.com addresses ending in a numeric video id. Only matching links make the card open
      // the source URL; other links show a preview with no click action.
      final Pattern pattern = Pattern.compile(
          "^.*((youtu.be\\/)|(v\\/)|(\\/u\\/\\w\\/)|(embed\\/)|(watch\\?))\\??v?=?([^#\\&\\?]*).*");
      final Matcher matcher = pattern.matcher(momentPreview.sourceLink.source);
      final Pattern vimeopattern = Pattern.compile(
          "https?:\\/\\/(?:www\\.|player\\.)?vimeo.com\\/(?:channels\\/(?:\\w+\\/)?|groups\\/([^\\/]*)\\/videos\\/|album\\/(\\d+)\\/video\\/|video\\/|)(\\d+)(?:$|\\/|\\?)");
      final Matcher vimeoMatcher = vimeopattern.matcher(momentPreview.sourceLink.source);
      if (matcher.matches() || vimeoMatcher.matches()) {
        container.setOnClickListener(v -> {
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setData(Uri.parse(momentPreview.sourceLink.source));
          getContext().startActivity(intent);
        });
      }
    }
  }

  private void initLocationPreview() {
    if (momentPreview != null && momentPreview.foursquareVenue != null) {
      // Builds a static map image URL centred on the venue, at zoom 16 and 320 by 240. If the URL
      // is malformed, the stack trace is printed and the preview keeps whatever image it had
      // before.
      StaticMapModel model = new StaticMapModel("", "",
          new StaticMap.GeoPoint(momentPreview.foursquareVenue.location.lat,
              momentPreview.foursquareVenue.location.lng),
          new StaticMap().key("YOUR_GOOGLE_MAPS_API_KEY")
              .center(momentPreview.foursquareVenue.location.lat,
                  momentPreview.foursquareVenue.location.lng)
              .zoom(16)
              .size(320, 240));
      try {
        ImageUtils.setImageUrl(preview, model.map.toURL().toString());
      } catch (MalformedURLException e) {
        e.printStackTrace();
      }
      title.setText(momentPreview.foursquareVenue.name);
      desc.setText(momentPreview.foursquareVenue.location.address);
    }
  }

  /**
   * prepareAsync() prepares in the background; the play control is enabled and the progress loop
   * started once the source is ready. On any setup or prepare error the player is released and
   * the play control stays disabled.
   */
  private void initMediaPlayer(String url) {
    mediaPlayer = new MediaPlayer();
    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    // Stays disabled until onPrepared, so a tap cannot reach start() on a player that is not
    // prepared.
    playable.setEnabled(false);

    try {
      mediaPlayer.setDataSource(url);

      mediaPlayer.setOnCompletionListener(mp -> {
        // Resets the flag and icon so that the next tap starts playback again from the beginning.
        isPlaying = false;
        ImageUtils.setImageDrawableNative(imagePlay, R.drawable.spotify_play_icon_small);
        playable.setVisibility(View.VISIBLE);
      });
      mediaPlayer.setOnErrorListener((mp, what, extra) -> {
        releaseFailedPlayer();
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        return true;
      });
      mediaPlayer.setOnPreparedListener(mp -> {
        isPrepared = true;
        playable.setEnabled(true);
        // Duration and position are both in milliseconds, so position maps straight onto the bar:
        // a 30000 ms track at 15000 ms fills half of it.
        progressBar.setMax(mp.getDuration());
        // Re-posts itself every 1000 ms. It stops once the player is released or the handler is
        // nulled on detach.
        timeHandler.post(new Runnable() {
          @Override
          public void run() {
            if (mediaPlayer != null && timeHandler != null) {
              progressBar.setProgress(mediaPlayer.getCurrentPosition());
              timeHandler.postDelayed(this, 1000);
            }
          }
        });
      });
      mediaPlayer.prepareAsync();
    } catch (Exception e) {
      // Any exception while setting the source or listeners, or while starting prepareAsync,
      // releases the player.
      releaseFailedPlayer();
    }
  }

  /**
   * Shared by the catch block and the error listener. Nulling mediaPlayer also ends the progress
   * loop at its next tick.
   */
  private void releaseFailedPlayer() {
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
    isPrepared = false;
    playable.setEnabled(false);
  }

  private void initBookPreview() {
    if (momentPreview != null && momentPreview.bookModel != null) {
      ImageUtils.setImageUrl(preview, momentPreview.bookModel.image_link);
      title.setText(momentPreview.bookModel.title);
      desc.setText(momentPreview.bookModel.author);
    }
  }

  /**
   * A plan hides both the media area and the text area of the card.
   */
  private void initPlanPreview() {
    if (momentPreview != null && momentPreview.plan != null) {
      multimedia.setVisibility(View.GONE);
      texts.setVisibility(View.GONE);
    }
  }

  /**
   * Reached only through the playable control, which stays disabled until preparation succeeds and
   * again after any failure.
   */
  private void play() {
    if (!isPlaying) {
      ImageUtils.setImageDrawableNative(imagePlay, R.drawable.spotify_pause_icon_small);
      mediaPlayer.start();
    } else {
      ImageUtils.setImageDrawableNative(imagePlay, R.drawable.spotify_play_icon_small);
      mediaPlayer.pause();
    }
    // XOR with true flips the flag after the icon and the player have been switched.
    isPlaying ^= true;
  }

}
