/*
 * Connects the billing debug activity's title and debug_info fields to their views and its
 * purchase button to onPurchase, and undoes this in unbind. The one-argument constructor looks the
 * views up under the window's decor view, so the layout must already be set.
 */
package com.sellaza.sellaza.ui.features.debug.billing;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class BillingDebugActivity_ViewBinding implements Unbinder {
  private BillingDebugActivity target;

  private View purchaseView;

  public BillingDebugActivity_ViewBinding(BillingDebugActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillingDebugActivity_ViewBinding(final BillingDebugActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id, so a renamed view fails here instead of
    // as a later null field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.debug_info = Utils.findRequiredViewAsType(source, R.id.debug_info, "field 'debug_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.purchase, "method 'onPurchase'");
    // Kept so unbind can detach the click listener.
    purchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPurchase();
      }
    });
  }

  @Override
  public void unbind() {
    BillingDebugActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind hit the exception above.
    this.target = null;

    target.title = null;
    target.debug_info = null;

    purchaseView.setOnClickListener(null);
    purchaseView = null;
  }
}
