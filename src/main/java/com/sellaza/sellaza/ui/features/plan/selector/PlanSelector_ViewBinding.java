/*
 * Looks up the plans grid by id, throwing if it is absent or of another type, and stores it in a
 * PlanSelector; unbind clears that field and throws when called again.
 */
package com.sellaza.sellaza.ui.features.plan.selector;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.views.ExpandedGridView;

public class PlanSelector_ViewBinding implements Unbinder {
  private PlanSelector target;

  public PlanSelector_ViewBinding(PlanSelector target) {
    this(target, target);
  }

  public PlanSelector_ViewBinding(PlanSelector target, View source) {
    this.target = target;

    target.plans = Utils.findRequiredViewAsType(source, R.id.plans, "field 'plans'", ExpandedGridView.class);
  }

  @Override
  public void unbind() {
    PlanSelector target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plans = null;
  }
}
