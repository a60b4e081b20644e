/*
 * Binds ByeActivity's container view to its exit() method through a debouncing click listener.
 * unbind() detaches that listener and drops both references, and it may run only once.
 */
package com.sellaza.sellaza.ui.features.bye;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class ByeActivity_ViewBinding implements Unbinder {
  private ByeActivity target;

  private View viewContainer;

  public ByeActivity_ViewBinding(ByeActivity target) {
    // Uses the window's decor view as the root that is searched for the container.
    this(target, target.getWindow().getDecorView());
  }

  public ByeActivity_ViewBinding(final ByeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no container view; the description string names
    // the bound method in that error.
    view = Utils.findRequiredView(source, R.id.container, "method 'exit'");
    viewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.exit();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
