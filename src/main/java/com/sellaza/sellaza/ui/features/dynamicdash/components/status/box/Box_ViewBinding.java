/*
 * Binds the card, title and content fields of a Box for ButterKnife. The constructor finds each
 * one by id in the source view, and unbind nulls all three and forgets the target.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.status.box;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Box_ViewBinding implements Unbinder {
  private Box target;

  @UiThread
  public Box_ViewBinding(Box target) {
    // The single-argument form uses the Box itself as the view to search.
    this(target, target);
  }

  @UiThread
  public Box_ViewBinding(Box target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the source, or if the view found has a
    // different type.
    target.boxCardView = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_status_box_cardview, "field 'boxCardView'", CardView.class);
    target.boxTitle = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_status_box_title, "field 'boxTitle'", TextView.class);
    target.boxContent = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_status_box_content, "field 'boxContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Box target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.boxCardView = null;
    target.boxTitle = null;
    target.boxContent = null;
  }
}
