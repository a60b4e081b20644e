/*
 * Connects FreeInfoDialog to its layout. The constructor looks up the pager and the indicator by
 * id, throwing if either is missing or of the wrong type, and wires a debounced click on the
 * container to onClickBackground. unbind clears those fields and the listener, and it works only
 * once.
 */
package com.sellaza.sellaza.ui.features.temperature.tutorial.freeinfo;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;
import com.viewpagerindicator.CirclePageIndicator;

public class FreeInfoDialog_ViewBinding implements Unbinder {
  private FreeInfoDialog target;

  /**
   * Kept so that unbind can remove the click listener from the same container view.
   */
  private View view2131296444;

  public FreeInfoDialog_ViewBinding(FreeInfoDialog target, View source) {
    this.target = target;

    View view;
    target.rewardViewPager = Utils.findRequiredViewAsType(source, R.id.temperature_pager, "field 'rewardViewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    view = Utils.findRequiredView(source, R.id.container, "method 'onClickBackground'");
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackground();
      }
    });
  }

  @Override
  public void unbind() {
    FreeInfoDialog target = this.target;
    // Because target is cleared just below, a second call to unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rewardViewPager = null;
    target.indicator = null;

    view2131296444.setOnClickListener(null);
    view2131296444 = null;
  }
}
