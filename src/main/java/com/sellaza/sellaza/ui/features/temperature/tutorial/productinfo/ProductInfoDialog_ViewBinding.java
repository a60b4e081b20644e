/*
 * Sets ProductInfoDialog's text and layout fields to views found in the inflated layout, and
 * routes clicks on the container view to onClickBackground. Every lookup is required, so a missing
 * id fails at bind time with the quoted name in the message. unbind sets the fields to null and
 * removes the container's listener. A second call throws IllegalStateException.
 */
package com.sellaza.sellaza.ui.features.temperature.tutorial.productinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class ProductInfoDialog_ViewBinding implements Unbinder {

  private ProductInfoDialog target;

  /**
   * Keeps the container view so unbind can remove its click listener.
   */
  private View view2131296444;

  @UiThread
  public ProductInfoDialog_ViewBinding(final ProductInfoDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.priceText =
        Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.features = Utils.findRequiredViewAsType(source, R.id.features, "field 'features'",
        LinearLayout.class);
    target.options = Utils.findRequiredViewAsType(source, R.id.options, "field 'options'",
        LinearLayout.class);
    // The container is looked up only for its click handler and is not stored in any field of the
    // dialog.
    view =
        Utils.findRequiredView(source, R.id.container, "method 'onClickBackground'");
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBackground();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductInfoDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so a repeated unbind reaches the check above.
    this.target = null;

    target.title = null;
    target.priceText = null;
    target.price = null;
    target.info = null;
    target.features = null;
    target.options = null;

    view2131296444.setOnClickListener(null);
    view2131296444 = null;
  }
}
