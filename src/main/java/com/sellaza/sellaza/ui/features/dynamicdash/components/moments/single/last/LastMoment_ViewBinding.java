/*
 * Wires the show-more button of a LastMoment card to clickOnMore through a click listener that
 * drops rapid repeat clicks. unbind detaches the listener and clears the reference.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.last;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class LastMoment_ViewBinding implements Unbinder {
  private LastMoment target;

  private View view7f0900e3;

  public LastMoment_ViewBinding(LastMoment target) {
    this(target, target);
  }

  public LastMoment_ViewBinding(final LastMoment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dashboard_card_show_more, "method 'clickOnMore'");
    view7f0900e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnMore();
      }
    });
  }

  @Override
  public void unbind() {
    LastMoment target = this.target;
    // target is cleared on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
  }
}
