/*
 * Binds a Moments view's title, show-more text and horizontal recycler from a root view, and sends
 * show-more taps to goToShowMore. The constructor fills the target's fields and keeps the
 * show-more view. unbind must then be called exactly once to null those fields and drop the click
 * listener.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.foryou;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Moments_ViewBinding implements Unbinder {
  private Moments target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View showMoreView;

  @UiThread
  public Moments_ViewBinding(Moments target) {
    // Uses the Moments view itself as the root that the child views are searched in.
    this(target, target);
  }

  @UiThread
  public Moments_ViewBinding(final Moments target, View source) {
    this.target = target;

    View view;
    target.momentsTitle = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_moments_title, "field 'momentsTitle'", TextView.class);
    // Throws IllegalStateException naming this field and method if the layout has no such view.
    view = Utils.findRequiredView(source, R.id.feature_dynamic_dash_moments_show_more, "field 'featureDynamicDashMomentsShowMore' and method 'goToShowMore'");
    target.featureDynamicDashMomentsShowMore = Utils.castView(view, R.id.feature_dynamic_dash_moments_show_more, "field 'featureDynamicDashMomentsShowMore'", TextView.class);
    showMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToShowMore();
      }
    });
    target.momentsRecyclerPager = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_moments_recycler_pager, "field 'momentsRecyclerPager'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Moments target = this.target;
    // A second call to unbind ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.momentsTitle = null;
    target.featureDynamicDashMomentsShowMore = null;
    target.momentsRecyclerPager = null;

    showMoreView.setOnClickListener(null);
    showMoreView = null;
  }
}
