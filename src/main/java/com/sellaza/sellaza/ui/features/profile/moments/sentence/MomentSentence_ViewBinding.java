/*
 * Assigns each bound view field of a MomentSentence from views found by id under a source view,
 * and clears those fields again on unbind. No click listeners are set here, so unbind only has to
 * null the fields.
 */
package com.sellaza.sellaza.ui.features.profile.moments.sentence;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class MomentSentence_ViewBinding implements Unbinder {
  private MomentSentence target;

  @UiThread
  public MomentSentence_ViewBinding(MomentSentence target) {
    // Root and target are the same card: initView's inflate attaches the layout to the card, so
    // its children are found under it.
    this(target, target);
  }

  @UiThread
  public MomentSentence_ViewBinding(MomentSentence target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not the expected class. The
    // bookmark, divider, options and unlock-menu ids must therefore exist in both layouts that
    // initView can inflate.
    target.featureMomentsentenceTime = Utils.findRequiredViewAsType(source, R.id.feature_momentsentence_time, "field 'featureMomentsentenceTime'", TextView.class);
    target.featureMomentsentenceText = Utils.findRequiredViewAsType(source, R.id.feature_momentsentence_text, "field 'featureMomentsentenceText'", TextView.class);
    target.featureProfileMomentLike = Utils.findRequiredViewAsType(source, R.id.feature_profile_moment_like, "field 'featureProfileMomentLike'", ImageView.class);
    target.featureMomentsBookmark = Utils.findRequiredView(source, R.id.feature_moments_bookmark, "field 'featureMomentsBookmark'");
    target.featureMomentsDivider = Utils.findRequiredView(source, R.id.feature_moments_divider, "field 'featureMomentsDivider'");
    target.featureMomentsContent = Utils.findRequiredViewAsType(source, R.id.feature_moments_content, "field 'featureMomentsContent'", FrameLayout.class);
    target.featureMomentsMenu = Utils.findRequiredView(source, R.id.feature_moments_menu, "field 'featureMomentsMenu'");
    target.featureMomentsOptions = Utils.findRequiredView(source, R.id.options_icon, "field 'featureMomentsOptions'");
    target.featureUnlockMomentsMenu = Utils.findRequiredView(source, R.id.feature_unlock_moments_menu, "field 'featureUnlockMomentsMenu'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentSentence target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of repeating the work.
    this.target = null;

    target.featureMomentsentenceTime = null;
    target.featureMomentsentenceText = null;
    target.featureProfileMomentLike = null;
    target.featureMomentsBookmark = null;
    target.featureMomentsDivider = null;
    target.featureMomentsContent = null;
    target.featureMomentsMenu = null;
    target.featureMomentsOptions = null;
    target.featureUnlockMomentsMenu = null;
  }
}
