/*
 * Connects a Photo to its inflated views. The constructor looks up the image view and the two tap
 * targets in source and keeps the tap targets. It attaches click listeners that call Photo's
 * handlers, and unbind undoes all of this.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.photo;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Photo_ViewBinding implements Unbinder {
  private Photo target;

  private View view7f090266;

  private View view7f090261;

  public Photo_ViewBinding(Photo target) {
    // Uses the Photo itself as the search root, so its layout must already be inflated.
    this(target, target);
  }

  public Photo_ViewBinding(final Photo target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or of the wrong type; the quoted text
    // names the field in that error.
    target.photoImage = Utils.findRequiredViewAsType(source, R.id.dynamic_dash_moments_single_book_image, "field 'photoImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.features_dynamicdash_moments_user_photo_show, "method 'clickOnShowUser'");
    view7f090266 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one quick double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnShowUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.features_dynamicdash_moments_photo_show, "method 'clickOnShowPlan'");
    view7f090261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnShowPlan();
      }
    });
  }

  @Override
  public void unbind() {
    Photo target = this.target;
    // A second unbind fails here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoImage = null;

    // Removing the listeners stops these views from keeping a reference to the Photo.
    view7f090266.setOnClickListener(null);
    view7f090266 = null;
    view7f090261.setOnClickListener(null);
    view7f090261 = null;
  }
}
