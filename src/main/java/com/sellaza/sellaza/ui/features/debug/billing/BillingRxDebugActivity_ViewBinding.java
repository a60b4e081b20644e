/*
 * Binds the Rx billing debug screen: it looks up parent, connects button2 and button3 to the
 * temperature and visibility click handlers, and reverses all of it in unbind. Both buttons use
 * ButterKnife's debouncing listener, which drops clicks that arrive in quick succession.
 */
package com.sellaza.sellaza.ui.features.debug.billing;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class BillingRxDebugActivity_ViewBinding implements Unbinder {
  private BillingRxDebugActivity target;

  private View button2View;

  private View button3View;

  public BillingRxDebugActivity_ViewBinding(BillingRxDebugActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillingRxDebugActivity_ViewBinding(final BillingRxDebugActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View because the activity only uses it as a snackbar anchor.
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    view = Utils.findRequiredView(source, R.id.button2, "method 'clickOnTemperature'");
    button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnTemperature();
      }
    });
    // The local view is reused for the second button; each field keeps its button for unbind.
    view = Utils.findRequiredView(source, R.id.button3, "method 'clickOnVisibility'");
    button3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnVisibility();
      }
    });
  }

  @Override
  public void unbind() {
    BillingRxDebugActivity target = this.target;
    // A second unbind throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;

    button2View.setOnClickListener(null);
    button2View = null;
    button3View.setOnClickListener(null);
    button3View = null;
  }
}
