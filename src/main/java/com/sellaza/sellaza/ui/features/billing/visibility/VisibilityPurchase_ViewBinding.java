/*
 * Assigns VisibilityPurchase's three bound view fields by id and clears them on unbind. A missing
 * or wrongly typed view fails the lookup and names the field. No click handler is wired here.
 */
package com.sellaza.sellaza.ui.features.billing.visibility;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;
import com.viewpagerindicator.CirclePageIndicator;

public class VisibilityPurchase_ViewBinding implements Unbinder {
  private VisibilityPurchase target;

  public VisibilityPurchase_ViewBinding(VisibilityPurchase target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.visibility_purchase_pager, "field 'pager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.visibility_purchase_indicator, "field 'indicator'", CirclePageIndicator.class);
    target.otherOptions = Utils.findRequiredViewAsType(source, R.id.visibility_purchase_other_options, "field 'otherOptions'", TextView.class);
  }

  @Override
  public void unbind() {
    VisibilityPurchase target = this.target;
    // Calling unbind a second time throws rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.indicator = null;
    target.otherOptions = null;
  }
}
