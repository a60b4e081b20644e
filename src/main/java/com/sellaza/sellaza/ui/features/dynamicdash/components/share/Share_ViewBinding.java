/*
 * Fills the Share card's image and title fields from its layout by id, and sends debounced taps on
 * the content area to clickOnContent. unbind clears both fields and the listener, and throws if
 * called twice.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Share_ViewBinding implements Unbinder {
  private Share target;

  /**
   * Kept so that unbind can remove the listener from the same view.
   */
  private View shareContentView;

  public Share_ViewBinding(Share share) {
    this(share, share);
  }

  /**
   * source is the root searched for the ids; the one-argument constructor passes the card itself.
   */
  public Share_ViewBinding(final Share target, View source) {
    this.target = target;

    target.shareImage = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_share_image, "field 'shareImage'", ImageView.class);
    target.shareTitle = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_share_title, "field 'shareTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.feature_dynamic_dash_share_content, "method 'clickOnContent'");
    shareContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnContent();
      }
    });
  }

  @Override
  public void unbind() {
    Share target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareImage = null;
    target.shareTitle = null;

    shareContentView.setOnClickListener(null);
    shareContentView = null;
  }
}
