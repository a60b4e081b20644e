/*
 * Connects a Spotify card to its views. The constructor looks up each required view by id, stores
 * it in the card's field and sends clicks on the player area to clickOnPlayOrPause. unbind clears
 * those fields and the click listener, and it may run only once.
 */
package com.sellaza.sellaza.ui.features.profile.moments.spotify;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Spotify_ViewBinding implements Unbinder {
  private Spotify target;

  private View playerParentView;

  /**
   * Uses the card itself as the view tree to search.
   */
  public Spotify_ViewBinding(Spotify target) {
    this(target, target);
  }

  public Spotify_ViewBinding(final Spotify target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or, for typed fields, when the view has another
    // class; the quoted text names the field in that error.
    target.featureMomentspotifyTime = Utils.findRequiredViewAsType(source, R.id.feature_momentspotify_time, "field 'featureMomentspotifyTime'", TextView.class);
    target.featureMomentspotifyText = Utils.findRequiredViewAsType(source, R.id.feature_momentspotify_text, "field 'featureMomentspotifyText'", TextView.class);
    target.featureMomentspotifyHashtags = Utils.findRequiredViewAsType(source, R.id.feature_momentspotify_hashtags, "field 'featureMomentspotifyHashtags'", TextView.class);
    target.featureMomentspotifyCover = Utils.findRequiredViewAsType(source, R.id.feature_momentspotify_cover, "field 'featureMomentspotifyCover'", ImageView.class);
    target.imageProgressBar = Utils.findRequiredViewAsType(source, R.id.image_progress_bar, "field 'imageProgressBar'", ImageView.class);
    target.featureProfileMomentLike = Utils.findRequiredViewAsType(source, R.id.feature_profile_moment_like, "field 'featureProfileMomentLike'", ImageView.class);
    target.featureMomentspotifyTitle = Utils.findRequiredViewAsType(source, R.id.feature_momentspotify_title, "field 'featureMomentspotifyTitle'", TextView.class);
    target.featureMomentspotifyArtist = Utils.findRequiredViewAsType(source, R.id.feature_momentspotify_artist, "field 'featureMomentspotifyArtist'", TextView.class);
    target.featureMomentsBookmark = Utils.findRequiredView(source, R.id.feature_moments_bookmark, "field 'featureMomentsBookmark'");
    target.featureMomentsDivider = Utils.findRequiredView(source, R.id.feature_moments_divider, "field 'featureMomentsDivider'");
    target.featureMomentsContent = Utils.findRequiredViewAsType(source, R.id.feature_moments_content, "field 'featureMomentsContent'", FrameLayout.class);
    target.featureMomentsMenu = Utils.findRequiredView(source, R.id.feature_moments_menu, "field 'featureMomentsMenu'");
    target.featureMomentsOptions = Utils.findRequiredView(source, R.id.options_icon, "field 'featureMomentsOptions'");
    target.featureUnlockMomentsMenu = Utils.findRequiredView(source, R.id.feature_unlock_moments_menu, "field 'featureUnlockMomentsMenu'");
    // The player area is found the same way and kept in playerParentView so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.feature_momentspotify_player_parent, "method 'clickOnPlayOrPause'");
    playerParentView = view;
    // DebouncingOnClickListener ignores further clicks until the current one's posted reset has
    // run, so a quick double tap reaches clickOnPlayOrPause once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOnPlayOrPause();
      }
    });
  }

  @Override
  public void unbind() {
    Spotify target = this.target;
    // target serves as the bound flag and is nulled before the fields are cleared, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featureMomentspotifyTime = null;
    target.featureMomentspotifyText = null;
    target.featureMomentspotifyHashtags = null;
    target.featureMomentspotifyCover = null;
    target.imageProgressBar = null;
    target.featureProfileMomentLike = null;
    target.featureMomentspotifyTitle = null;
    target.featureMomentspotifyArtist = null;
    target.featureMomentsBookmark = null;
    target.featureMomentsDivider = null;
    target.featureMomentsContent = null;
    target.featureMomentsMenu = null;
    target.featureMomentsOptions = null;
    target.featureUnlockMomentsMenu = null;

    // Removing the listener stops the view from calling into the unbound card.
    playerParentView.setOnClickListener(null);
    playerParentView = null;
  }
}
