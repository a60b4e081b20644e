/*
 * Connects a Plan to its inflated views. The constructor fetches the three plan text views and the
 * two tap targets from source and keeps the tap targets. It attaches debounced click listeners
 * that call Plan's handlers. unbind nulls the fields and removes the listeners.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.plan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Plan_ViewBinding implements Unbinder {
  private Plan target;

  private View view7f090267;

  private View view7f090262;

  public Plan_ViewBinding(Plan target) {
    // Searches the Plan itself, so its layout must be inflated first.
    this(target, target);
  }

  public Plan_ViewBinding(final Plan target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or is not a TextView; the quoted text names the
    // field in that error.
    target.planTime = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_plan_time, "field 'planTime'", TextView.class);
    target.planType = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_plan_type, "field 'planType'", TextView.class);
    target.planLocation = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_plan_location, "field 'planLocation'", TextView.class);
    // The view is kept in view7f090267 so that unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.features_dynamicdash_moments_user_plan_show, "method 'clickOnShowUser'");
    view7f090267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnShowUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.features_dynamicdash_moments_plan_show, "method 'clickOnShowPlan'");
    view7f090262 = view;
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
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops stale views from being used after unbinding.
    target.planTime = null;
    target.planType = null;
    target.planLocation = null;

    view7f090267.setOnClickListener(null);
    view7f090267 = null;
    view7f090262.setOnClickListener(null);
    view7f090262 = null;
  }
}
