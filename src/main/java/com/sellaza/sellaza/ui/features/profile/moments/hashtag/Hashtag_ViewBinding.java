/*
 * Ties the ten view fields of a Hashtag to views under a source view by id, and clears them in
 * unbind. The single-argument form looks the views up inside the Hashtag itself.
 */
package com.sellaza.sellaza.ui.features.profile.moments.hashtag;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Hashtag_ViewBinding implements Unbinder {
  private Hashtag target;

  public Hashtag_ViewBinding(Hashtag target) {
    this(target, target);
  }

  /**
   * Every lookup is required and throws, naming the field, if the id is absent or the view has the
   * wrong class. This holds for both layouts that Hashtag may inflate.
   */
  public Hashtag_ViewBinding(Hashtag target, View source) {
    this.target = target;

    target.featureMomenthashtagTime = Utils.findRequiredViewAsType(source, R.id.feature_momenthashtag_time, "field 'featureMomenthashtagTime'", TextView.class);
    target.featureMomenthashtagBackground = Utils.findRequiredViewAsType(source, R.id.feature_momenthashtag_background, "field 'featureMomenthashtagBackground'", ImageView.class);
    target.featureMomenthashtagText = Utils.findRequiredViewAsType(source, R.id.feature_momenthashtag_text, "field 'featureMomenthashtagText'", TextView.class);
    target.featureProfileMomentLike = Utils.findRequiredViewAsType(source, R.id.feature_profile_moment_like, "field 'featureProfileMomentLike'", ImageView.class);
    // Fields typed as plain View skip the class check and are found by id alone.
    target.featureMomentsBookmark = Utils.findRequiredView(source, R.id.feature_moments_bookmark, "field 'featureMomentsBookmark'");
    target.featureMomentsDivider = Utils.findRequiredView(source, R.id.feature_moments_divider, "field 'featureMomentsDivider'");
    target.featureMomentsContent = Utils.findRequiredViewAsType(source, R.id.feature_moments_content, "field 'featureMomentsContent'", FrameLayout.class);
    target.featureMomentsMenu = Utils.findRequiredView(source, R.id.feature_moments_menu, "field 'featureMomentsMenu'");
    target.featureMomentsOptions = Utils.findRequiredView(source, R.id.options_icon, "field 'featureMomentsOptions'");
    target.featureUnlockMomentsMenu = Utils.findRequiredView(source, R.id.feature_unlock_moments_menu, "field 'featureUnlockMomentsMenu'");
  }

  @Override
  public void unbind() {
    Hashtag target = this.target;
    // The target is nulled right after this check, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released; any Hashtag method that touches a view
    // afterwards meets a null field.
    target.featureMomenthashtagTime = null;
    target.featureMomenthashtagBackground = null;
    target.featureMomenthashtagText = null;
    target.featureProfileMomentLike = null;
    target.featureMomentsBookmark = null;
    target.featureMomentsDivider = null;
    target.featureMomentsContent = null;
    target.featureMomentsMenu = null;
    target.featureMomentsOptions = null;
    target.featureUnlockMomentsMenu = null;
  }
}
