/*
 * Sends debounced taps on the LastPlan card's show-more view to clickOnMore, and removes that
 * listener on unbind. No fields of the card are set, only the click handler.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.plans.last;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class LastPlan_ViewBinding implements Unbinder {
  private LastPlan target;

  private View showMoreView;

  public LastPlan_ViewBinding(LastPlan lastPlan) {
    this(lastPlan, lastPlan);
  }

  public LastPlan_ViewBinding(final LastPlan target, View source) {
    this.target = target;

    // The lookup throws if the layout has no view with this id, and this description appears in
    // the message.
    View view = Utils.findRequiredView(source, R.id.dashboard_card_show_more, "method 'clickOnMore'");
    showMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnMore();
      }
    });
  }

  @Override
  public void unbind() {
    LastPlan target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    showMoreView.setOnClickListener(null);
    showMoreView = null;
  }
}
