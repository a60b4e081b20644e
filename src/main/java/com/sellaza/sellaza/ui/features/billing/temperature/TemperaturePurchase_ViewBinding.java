/*
 * Wires TemperaturePurchase's bound fields and its click handler to views in the layout, and
 * undoes that wiring on unbind. Each lookup fails with the quoted field name when a view is
 * missing or has the wrong type. unbind clears the fields and the listener and may run only once.
 */
package com.sellaza.sellaza.ui.features.billing.temperature;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;
import com.viewpagerindicator.CirclePageIndicator;

public class TemperaturePurchase_ViewBinding implements Unbinder {
  private TemperaturePurchase target;

  /**
   * Keeps the clickable view so unbind can detach its listener.
   */
  private View view2131297297;

  public TemperaturePurchase_ViewBinding(final TemperaturePurchase target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.temperature_purchase_title, "field 'title'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.temperature_purchase_pager, "field 'pager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.temperature_purchase_indicator, "field 'indicator'", CirclePageIndicator.class);
    // The view is fetched as a plain View first because both the field and the click handler use
    // it.
    view = Utils.findRequiredView(source, R.id.temperature_purchase_other_options, "field 'otherOptions' and method 'setOtherOptionsClick'");
    target.otherOptions = Utils.castView(view, R.id.temperature_purchase_other_options, "field 'otherOptions'", TextView.class);
    view2131297297 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding them to
    // setOtherOptionsClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOtherOptionsClick();
      }
    });
  }

  @Override
  public void unbind() {
    TemperaturePurchase target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.pager = null;
    target.indicator = null;
    target.otherOptions = null;

    // Removing the listener drops its captured reference to the fragment.
    view2131297297.setOnClickListener(null);
    view2131297297 = null;
  }
}
