/*
 * Connects the adapter's row holder to the views of one inflated row. The constructor looks up
 * each of the six views by id in the given row and stores it, cast to the expected widget type, in
 * the holder field of the same name. unbind sets those fields back to null.
 */
package com.sellaza.sellaza.ui.features.profile.moments.group.spotify;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class MomentGroupSpotifyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MomentGroupSpotifyAdapter.ViewHolder target;

  public MomentGroupSpotifyAdapter$ViewHolder_ViewBinding(MomentGroupSpotifyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the layout lacks that id or the view
    // has another type, so a layout change must keep these ids and types.
    target.featureMomentGroupItemSpotifyParent = Utils.findRequiredViewAsType(source, R.id.feature_momentgroup_item_spotify_parent, "field 'featureMomentGroupItemSpotifyParent'", FrameLayout.class);
    target.featureMomentGroupItemSpotifyCover = Utils.findRequiredViewAsType(source, R.id.feature_momentgroup_item_spotify_cover, "field 'featureMomentGroupItemSpotifyCover'", ImageView.class);
    target.featureMomentGroupItemSpotifyPlayer = Utils.findRequiredViewAsType(source, R.id.feature_momentgroup_item_spotify_player, "field 'featureMomentGroupItemSpotifyPlayer'", FrameLayout.class);
    target.featureMomentGroupItemSpotifyTitle = Utils.findRequiredViewAsType(source, R.id.feature_momentgroup_item_spotify_title, "field 'featureMomentGroupItemSpotifyTitle'", TextView.class);
    target.featureMomentGroupItemSpotifyArtist = Utils.findRequiredViewAsType(source, R.id.feature_momentgroup_item_spotify_artist, "field 'featureMomentGroupItemSpotifyArtist'", TextView.class);
    target.imageProgressBar = Utils.findRequiredViewAsType(source, R.id.image_progress_bar, "field 'imageProgressBar'", ImageView.class);
  }

  @Override
  public void unbind() {
    MomentGroupSpotifyAdapter.ViewHolder target = this.target;
    // A second call to unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featureMomentGroupItemSpotifyParent = null;
    target.featureMomentGroupItemSpotifyCover = null;
    target.featureMomentGroupItemSpotifyPlayer = null;
    target.featureMomentGroupItemSpotifyTitle = null;
    target.featureMomentGroupItemSpotifyArtist = null;
    target.imageProgressBar = null;
  }
}
