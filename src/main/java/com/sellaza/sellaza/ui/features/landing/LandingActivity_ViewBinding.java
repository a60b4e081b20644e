/*
 * Binds LandingActivity's container field and wires its login and register buttons to login() and
 * register(), then undoes all of this on unbind. When no root is given, lookups go through the
 * decor view, and each lookup is required.
 */
package com.sellaza.sellaza.ui.features.landing;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class LandingActivity_ViewBinding implements Unbinder {
  private LandingActivity target;

  private View loginView;

  private View registerView;

  public LandingActivity_ViewBinding(LandingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LandingActivity_ViewBinding(final LandingActivity target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    view = Utils.findRequiredView(source, R.id.feature_landing_login, "method 'login'");
    loginView = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so one double tap does not start
    // LoginHost twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.feature_landing_register, "method 'register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  public void unbind() {
    LandingActivity target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;

    // Listeners are removed so the buttons stop holding the anonymous listeners that capture the
    // activity.
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
