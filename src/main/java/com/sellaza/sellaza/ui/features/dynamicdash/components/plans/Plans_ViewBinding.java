/*
 * Connects a Plans view to its layout. The constructor finds the title text, the pager
 * RecyclerView and the show-more text by id and stores them on the target's fields. Show-more taps
 * go to goToShowMore through a debounced listener. unbind reverses all of this and may run only
 * once.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.plans;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Plans_ViewBinding implements Unbinder {
  private Plans target;

  /**
   * Kept so that unbind can take the click listener off the same view it was set on.
   */
  private View showMoreView;

  /**
   * The target itself is used as the root that is searched for child views.
   */
  public Plans_ViewBinding(Plans plans) {
    this(plans, plans);
  }

  public Plans_ViewBinding(final Plans target, View source) {
    this.target = target;

    target.plansTitle = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_plans_title, "field 'plansTitle'", TextView.class);
    target.plansRecyclerPager = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_plans_recycler_pager, "field 'plansRecyclerPager'", RecyclerView.class);
    // The view is looked up untyped first, so the same view can be cast into the field and also
    // given the click listener.
    View view = Utils.findRequiredView(source, R.id.feature_dynamic_dash_plans_show_more, "field 'featureDynamicDashPlansShowMore' and method 'goToShowMore'");
    target.featureDynamicDashPlansShowMore = Utils.castView(view, R.id.feature_dynamic_dash_plans_show_more, "field 'featureDynamicDashPlansShowMore'", TextView.class);
    showMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToShowMore();
      }
    });
  }

  @Override
  public void unbind() {
    Plans target = this.target;
    // A second unbind call fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plansTitle = null;
    target.plansRecyclerPager = null;
    target.featureDynamicDashPlansShowMore = null;

    // Removing the listener drops the anonymous listener's reference to the target.
    showMoreView.setOnClickListener(null);
    showMoreView = null;
  }
}
