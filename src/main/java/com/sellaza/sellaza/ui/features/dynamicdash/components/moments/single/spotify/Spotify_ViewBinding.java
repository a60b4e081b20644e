/*
 * Connects a Spotify card to its inflated layout. It fills the Spotify's view fields by id and
 * installs two click listeners: the cover frame calls onClick and the show-user target calls
 * clickOnShowUser. unbind clears the fields and both listeners and may be called only once.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.spotify;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Spotify_ViewBinding implements Unbinder {
  private Spotify target;

  private View featureMomentgroupItemSpotifyParentView;

  private View showUserView;

  public Spotify_ViewBinding(Spotify target) {
    this(target, target);
  }

  public Spotify_ViewBinding(final Spotify target, View source) {
    this.target = target;

    target.featureMomentgroupItemSpotifyCover = Utils.findRequiredViewAsType(source, R.id.feature_momentgroup_item_spotify_cover, "field 'featureMomentgroupItemSpotifyCover'", ImageView.class);
    target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'circleProgressBar'", ProgressBar.class);
    target.imageProgressBar = Utils.findRequiredViewAsType(source, R.id.image_progress_bar, "field 'imageProgressBar'", ImageView.class);
    View view;
    // The cover frame is both a field and a click target. It is found once as a plain View for the
    // listener, then cast to FrameLayout for the field, and a wrong type fails in castView with
    // the field named in the message.
    view = Utils.findRequiredView(source, R.id.feature_momentgroup_item_spotify_parent, "field 'featureMomentgroupItemSpotifyParent' and method 'onClick'");
    target.featureMomentgroupItemSpotifyParent = Utils.castView(view, R.id.feature_momentgroup_item_spotify_parent, "field 'featureMomentgroupItemSpotifyParent'", FrameLayout.class);
    featureMomentgroupItemSpotifyParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.dynamicDashMomentsSingleSpotifyTitle = Utils.findRequiredViewAsType(source, R.id.dynamic_dash_moments_single_spotify_title, "field 'dynamicDashMomentsSingleSpotifyTitle'", TextView.class);
    target.dynamicDashMomentsSingleSpotifyArtists = Utils.findRequiredViewAsType(source, R.id.dynamic_dash_moments_single_spotify_artists, "field 'dynamicDashMomentsSingleSpotifyArtists'", TextView.class);
    view = Utils.findRequiredView(source, R.id.features_dynamicdash_moments_user_spotify_show, "method 'clickOnShowUser'");
    // The show-user view has no field on Spotify; it is kept here only so unbind can detach its
    // listener.
    showUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnShowUser();
      }
    });
  }

  @Override
  public void unbind() {
    Spotify target = this.target;
    // Throws on a second call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featureMomentgroupItemSpotifyCover = null;
    target.circleProgressBar = null;
    target.imageProgressBar = null;
    target.featureMomentgroupItemSpotifyParent = null;
    target.dynamicDashMomentsSingleSpotifyTitle = null;
    target.dynamicDashMomentsSingleSpotifyArtists = null;

    // Detaching the listeners removes their references to the cleared target, so the views no
    // longer call into it.
    featureMomentgroupItemSpotifyParentView.setOnClickListener(null);
    featureMomentgroupItemSpotifyParentView = null;
    showUserView.setOnClickListener(null);
    showUserView = null;
  }
}
