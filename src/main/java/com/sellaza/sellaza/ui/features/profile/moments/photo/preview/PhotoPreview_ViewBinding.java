/*
 * Connects PhotoPreview's annotated fields and its close-button click to views in the inflated
 * layout. ButterKnife.bind creates an instance with the dialog's root view. The constructor fills
 * the target's fields, and unbind nulls them and removes the click listener. unbind may be called
 * only once.
 */
package com.sellaza.sellaza.ui.features.profile.moments.photo.preview;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class PhotoPreview_ViewBinding implements Unbinder {
  private PhotoPreview target;

  private View closeView;

  public PhotoPreview_ViewBinding(PhotoPreview target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source layout, naming the field in the
    // message.
    target.parent = Utils.findRequiredView(source, R.id.preview_parent, "field 'parent'");
    target.image = Utils.findRequiredViewAsType(source, R.id.preview_image, "field 'image'", ImageView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.feature_profile_moment_like, "field 'like'", ImageView.class);
    target.featureMomentsBookmark = Utils.findRequiredView(source, R.id.feature_moments_bookmark, "field 'featureMomentsBookmark'");
    target.featureMomentsMenu = Utils.findRequiredView(source, R.id.feature_moments_menu, "field 'featureMomentsMenu'");
    View view = Utils.findRequiredView(source, R.id.preview_close, "method 'clickOnClose'");
    closeView = view;
    // The debouncing listener drops repeat clicks that come too close together, so clickOnClose
    // runs only once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnClose();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoPreview target = this.target;
    // Clearing target first makes a second unbind fail instead of silently nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.image = null;
    target.like = null;
    target.featureMomentsBookmark = null;
    target.featureMomentsMenu = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
