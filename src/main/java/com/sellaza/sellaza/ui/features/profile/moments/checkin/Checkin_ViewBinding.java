/*
 * Assigns Checkin's annotated fields to views found under a source view, and clears them again.
 * Every field except the header is looked up as required, so a layout missing one of those ids
 * makes construction throw. The header uses a plain findViewById and may therefore be null. unbind
 * can succeed only once, and it nulls every field.
 */
package com.sellaza.sellaza.ui.features.profile.moments.checkin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Checkin_ViewBinding implements Unbinder {
  private Checkin target;

  /**
   * The single-argument form searches the Checkin itself, which holds the inflated layout as its
   * children.
   */
  public Checkin_ViewBinding(Checkin target) {
    this(target, target);
  }

  public Checkin_ViewBinding(Checkin target, View source) {
    this.target = target;

    // Besides failing on a missing view, findRequiredViewAsType checks the view's type. The quoted
    // description names the field in the error message.
    target.featureMomentcheckinTime = Utils.findRequiredViewAsType(source, R.id.feature_momentcheckin_time, "field 'featureMomentcheckinTime'", TextView.class);
    target.featureMomentcheckinText = Utils.findRequiredViewAsType(source, R.id.feature_momentcheckin_text, "field 'featureMomentcheckinText'", TextView.class);
    target.featureMomentcheckinHashtags = Utils.findRequiredViewAsType(source, R.id.feature_momentcheckin_hashtags, "field 'featureMomentcheckinHashtags'", TextView.class);
    target.featureMomentcheckinMap = Utils.findRequiredViewAsType(source, R.id.feature_momentcheckin_map, "field 'featureMomentcheckinMap'", ImageView.class);
    target.featureMomentcheckinVenueName = Utils.findRequiredViewAsType(source, R.id.feature_momentcheckin_venuename, "field 'featureMomentcheckinVenueName'", TextView.class);
    target.featureMomentcheckinVenueAddress = Utils.findRequiredViewAsType(source, R.id.feature_momentcheckin_venueaddress, "field 'featureMomentcheckinVenueAddress'", TextView.class);
    target.featureMomentcheckinVenue = Utils.findRequiredView(source, R.id.feature_momentcheckin_venue, "field 'featureMomentcheckinVenue'");
    target.featureProfileMomentLike = Utils.findRequiredViewAsType(source, R.id.feature_profile_moment_like, "field 'featureProfileMomentLike'", ImageView.class);
    target.featureMomentsBookmark = Utils.findRequiredView(source, R.id.feature_moments_bookmark, "field 'featureMomentsBookmark'");
    target.featureMomentsDivider = Utils.findRequiredView(source, R.id.feature_moments_divider, "field 'featureMomentsDivider'");
    target.featureMomentsContent = Utils.findRequiredViewAsType(source, R.id.feature_moments_content, "field 'featureMomentsContent'", FrameLayout.class);
    target.featureMomentsMenu = Utils.findRequiredView(source, R.id.feature_moments_menu, "field 'featureMomentsMenu'");
    target.featureMomentsOptions = Utils.findRequiredView(source, R.id.options_icon, "field 'featureMomentsOptions'");
    target.featureUnlockMomentsMenu = Utils.findRequiredView(source, R.id.feature_unlock_moments_menu, "field 'featureUnlockMomentsMenu'");
    // This is the one optional lookup, which is why Checkin null-checks the header before using
    // it.
    target.featureMomentcheckinHeader = source.findViewById(R.id.feature_momentcheckin_header);
  }

  @Override
  public void unbind() {
    Checkin target = this.target;
    // Calling unbind a second time throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the card's references to its child views after unbinding.
    target.featureMomentcheckinTime = null;
    target.featureMomentcheckinText = null;
    target.featureMomentcheckinHashtags = null;
    target.featureMomentcheckinMap = null;
    target.featureMomentcheckinVenueName = null;
    target.featureMomentcheckinVenueAddress = null;
    target.featureMomentcheckinVenue = null;
    target.featureProfileMomentLike = null;
    target.featureMomentsBookmark = null;
    target.featureMomentsDivider = null;
    target.featureMomentsContent = null;
    target.featureMomentsMenu = null;
    target.featureMomentsOptions = null;
    target.featureUnlockMomentsMenu = null;
    target.featureMomentcheckinHeader = null;
  }
}
