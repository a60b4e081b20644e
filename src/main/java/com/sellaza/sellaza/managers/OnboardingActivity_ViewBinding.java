/*
 * Binds the onboarding activity's toolbar and back bar from a view tree and sends debounced back
 * bar clicks to topBack(). unbind() releases those references and the listener, and can run only
 * once.
 */
package com.sellaza.sellaza.managers;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class OnboardingActivity_ViewBinding implements Unbinder {
  private OnboardingActivity target;

  private View view7f090059;

  public OnboardingActivity_ViewBinding(OnboardingActivity target) {
    // Uses the window's decor view as the lookup root, so both views are searched in the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public OnboardingActivity_ViewBinding(final OnboardingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.backbar, "field 'backbar' and method 'topBack'");
    target.backbar = view;
    // Kept apart from target.backbar so unbind() can still detach the listener after target is
    // cleared.
    view7f090059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topBack();
      }
    });
  }

  @Override
  public void unbind() {
    OnboardingActivity target = this.target;
    // A second unbind() throws here instead of clearing views that no longer belong to this
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.backbar = null;

    view7f090059.setOnClickListener(null);
    view7f090059 = null;
  }
}
