/*
 * Binds a Plan card's four text fields by id and sends taps on the show control to clickOnShowPlan
 * through a debounced listener. unbind clears those fields and removes the listener, and it may
 * run once only.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.plans.plan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Plan_ViewBinding implements Unbinder {
  private Plan target;

  /**
   * Held so that unbind can remove the listener it set.
   */
  private View momentsPlanShowView;

  public Plan_ViewBinding(Plan plan) {
    this(plan, plan);
  }

  public Plan_ViewBinding(final Plan target, View source) {
    this.target = target;

    target.planTime = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_plan_time, "field 'planTime'", TextView.class);
    target.planType = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_plan_type, "field 'planType'", TextView.class);
    target.planLocation = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_plan_location, "field 'planLocation'", TextView.class);
    target.planText = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_hash_plan_text_info, "field 'planText'", TextView.class);
    // A required view: if the id is missing the lookup throws, with this description in the
    // message.
    View view = Utils.findRequiredView(source, R.id.features_dynamicdash_moments_plan_show, "method 'clickOnShowPlan'");
    momentsPlanShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnShowPlan();
      }
    });
  }

  @Override
  public void unbind() {
    Plan target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail the check above.
    this.target = null;

    target.planTime = null;
    target.planType = null;
    target.planLocation = null;
    target.planText = null;

    // Removing the listener drops its reference to the card.
    momentsPlanShowView.setOnClickListener(null);
    momentsPlanShowView = null;
  }
}
