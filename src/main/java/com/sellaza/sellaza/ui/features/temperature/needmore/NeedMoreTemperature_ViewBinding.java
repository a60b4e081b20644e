/*
 * Connects the NeedMoreTemperature screen to its layout. The constructor looks up each required
 * view by id, stores it in the target's fields, and attaches debounced click listeners to the back
 * and history bar items, which call close and showHistory. unbind reverses this by clearing those
 * fields and listeners. It can succeed only once, because a second call finds the target already
 * null and throws.
 */
package com.sellaza.sellaza.ui.features.temperature.needmore;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class NeedMoreTemperature_ViewBinding implements Unbinder {
  /**
   * Holds the screen until unbind; null afterwards marks the bindings as cleared.
   */
  private NeedMoreTemperature target;

  /**
   * Kept only so that unbind can remove the listener set on it, since the target has no field for
   * this view.
   */
  private View viewBarBack;

  private View viewBarHistory;

  public NeedMoreTemperature_ViewBinding(final NeedMoreTemperature target, View source) {
    this.target = target;

    // Reused holder for each view that receives a click listener.
    View view;
    // findRequiredView throws when source lacks the id; the description string names the field in
    // that failure message.
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    // findRequiredViewAsType also casts to the given class, so a layout element of another type
    // fails here at bind time rather than later at use.
    target.payNeedMoreTemperatureGroupExpress = Utils.findRequiredViewAsType(source, R.id.pay_need_more_temperature_group_express, "field 'payNeedMoreTemperatureGroupExpress'", LinearLayout.class);
    target.payNeedMoreTemperatureGroupTotal = Utils.findRequiredViewAsType(source, R.id.pay_need_more_temperature_group_total, "field 'payNeedMoreTemperatureGroupTotal'", LinearLayout.class);
    target.payNeedMoreTemperatureContentExpressListview = Utils.findRequiredViewAsType(source, R.id.pay_need_more_temperature_content_express_listview, "field 'payNeedMoreTemperatureContentExpressListview'", ListView.class);
    target.payNeedMoreTemperatureContentTotalListview = Utils.findRequiredViewAsType(source, R.id.pay_need_more_temperature_content_total_listview, "field 'payNeedMoreTemperatureContentTotalListview'", ListView.class);
    target.payNeedMoreTemperaturePendingActivations = Utils.findRequiredViewAsType(source, R.id.pay_need_more_temperature_pending_activations, "field 'payNeedMoreTemperaturePendingActivations'", TextView.class);
    target.payNeedMoreTemperatureContentExpressTitle = Utils.findRequiredViewAsType(source, R.id.pay_need_more_temperature_content_express_title, "field 'payNeedMoreTemperatureContentExpressTitle'", TextView.class);
    target.payNeedMoreTemperatureContentExpressSubtitle = Utils.findRequiredViewAsType(source, R.id.pay_need_more_temperature_content_express_subtitle, "field 'payNeedMoreTemperatureContentExpressSubtitle'", TextView.class);
    target.payNeedMoreTemperatureContentTotalTitle = Utils.findRequiredViewAsType(source, R.id.pay_need_more_temperature_content_total_title, "field 'payNeedMoreTemperatureContentTotalTitle'", TextView.class);
    target.payNeedMoreTemperatureContentTotalSubtitle = Utils.findRequiredViewAsType(source, R.id.pay_need_more_temperature_content_total_subtitle, "field 'payNeedMoreTemperatureContentTotalSubtitle'", TextView.class);
    target.payNeedMoreTemperatureContentExpressButton = Utils.findRequiredViewAsType(source, R.id.pay_need_more_temperature_content_express_button, "field 'payNeedMoreTemperatureContentExpressButton'", TextView.class);
    target.payNeedMoreTemperatureContentTotalButtonOne = Utils.findRequiredViewAsType(source, R.id.pay_need_more_temperature_content_total_button_one, "field 'payNeedMoreTemperatureContentTotalButtonOne'", TextView.class);
    target.payNeedMoreTemperatureContentTotalButtonTwo = Utils.findRequiredViewAsType(source, R.id.pay_need_more_temperature_content_total_button_two, "field 'payNeedMoreTemperatureContentTotalButtonTwo'", TextView.class);
    target.payNeedMoreTemperaturePayWithPayPal = Utils.findRequiredViewAsType(source, R.id.pay_need_more_temperature_pay_with_paypal, "field 'payNeedMoreTemperaturePayWithPayPal'", TextView.class);
    // The back bar item is looked up only for its click handler, so its description names the
    // method that handler calls.
    view = Utils.findRequiredView(source, R.id.pay_need_more_temperature_bar_back, "method 'close'");
    viewBarBack = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on an accepted one, so a
    // quick double tap calls close only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    // The history item follows the same pattern and calls showHistory.
    view = Utils.findRequiredView(source, R.id.pay_need_more_temperature_bar_history, "method 'showHistory'");
    viewBarHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHistory();
      }
    });
  }

  @Override
  public void unbind() {
    NeedMoreTemperature target = this.target;
    // Guards against a second unbind, which would otherwise fail on the listener views already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before anything else, so any repeat call trips the guard above.
    this.target = null;

    // The fields are nulled so the target no longer keeps these views reachable after unbind.
    target.parent = null;
    target.payNeedMoreTemperatureGroupExpress = null;
    target.payNeedMoreTemperatureGroupTotal = null;
    target.payNeedMoreTemperatureContentExpressListview = null;
    target.payNeedMoreTemperatureContentTotalListview = null;
    target.payNeedMoreTemperaturePendingActivations = null;
    target.payNeedMoreTemperatureContentExpressTitle = null;
    target.payNeedMoreTemperatureContentExpressSubtitle = null;
    target.payNeedMoreTemperatureContentTotalTitle = null;
    target.payNeedMoreTemperatureContentTotalSubtitle = null;
    target.payNeedMoreTemperatureContentExpressButton = null;
    target.payNeedMoreTemperatureContentTotalButtonOne = null;
    target.payNeedMoreTemperatureContentTotalButtonTwo = null;
    target.payNeedMoreTemperaturePayWithPayPal = null;

    // The listeners are detached because the anonymous listener classes keep a reference to the
    // target.
    viewBarBack.setOnClickListener(null);
    viewBarBack = null;
    viewBarHistory.setOnClickListener(null);
    viewBarHistory = null;
  }
}
