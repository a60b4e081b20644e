/*
 * Fills LoaderCard's progress bar field by looking up its id in a source view, and sets the field
 * back to null on unbind. The one-argument constructor uses the card itself as the source.
 */
package com.sellaza.sellaza.ui.features.profile.loadercard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.views.progressbar.MaterialProgressBar;

public class LoaderCard_ViewBinding implements Unbinder {
  private LoaderCard target;

  public LoaderCard_ViewBinding(LoaderCard target) {
    this(target, target);
  }

  public LoaderCard_ViewBinding(LoaderCard target, View source) {
    this.target = target;

    // ButterKnife throws here if the id is not found or the view is not a MaterialProgressBar.
    target.featureProfileLoadercardProgressbar = Utils.findRequiredViewAsType(source, R.id.feature_profile_loadercard_progressbar, "field 'featureProfileLoadercardProgressbar'", MaterialProgressBar.class);
  }

  @Override
  public void unbind() {
    LoaderCard target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featureProfileLoadercardProgressbar = null;
  }
}
