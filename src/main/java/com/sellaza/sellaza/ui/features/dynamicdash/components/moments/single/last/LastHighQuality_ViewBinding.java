/*
 * Wires the show-more button of a LastHighQuality card to its clickOnMore handler through a click
 * listener that drops rapid repeat clicks. unbind detaches the listener and can run only once.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.last;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class LastHighQuality_ViewBinding implements Unbinder {
  private LastHighQuality target;

  private View view7f0900e3;

  public LastHighQuality_ViewBinding(LastHighQuality target) {
    this(target, target);
  }

  public LastHighQuality_ViewBinding(final LastHighQuality target, View source) {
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
    LastHighQuality target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
  }
}
