/*
 * Binds the PlanActivity toolbar, its Done and Back text buttons and the main frame into the
 * activity's fields, and attaches debounced click listeners that call done and back; unbind clears
 * the fields and detaches both listeners.
 */
package com.sellaza.sellaza.ui.features.plan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class PlanActivity_ViewBinding implements Unbinder {
  private PlanActivity target;

  /**
   * Holds the Done button so unbind can remove its listener.
   */
  private View view2131297326;

  /**
   * Holds the Back button so unbind can remove its listener.
   */
  private View view2131297325;

  @UiThread
  public PlanActivity_ViewBinding(PlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanActivity_ViewBinding(final PlanActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup serves both the field and the click handler, and the message names both if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.toolbar_done, "field 'done' and method 'done'");
    // castView throws if the view found under this id is not a TextView.
    target.done = Utils.castView(view, R.id.toolbar_done, "field 'done'", TextView.class);
    view2131297326 = view;
    // Debouncing ignores rapid repeat taps, so one burst of clicks advances the flow only one
    // step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.toolbar_back, "field 'back'", TextView.class);
    view2131297325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.parent = Utils.findRequiredViewAsType(source, R.id.main_fragment, "field 'parent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanActivity target = this.target;
    // Unbinding twice throws because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.done = null;
    target.back = null;
    target.parent = null;

    // The listeners are detached after the fields are nulled, using the stored references, so no
    // listener keeps the activity reachable.
    view2131297326.setOnClickListener(null);
    view2131297326 = null;
    view2131297325.setOnClickListener(null);
    view2131297325 = null;
  }
}
