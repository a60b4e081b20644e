/*
 * Wires the dashboard activity's drawer, navigation view, toolbar, content container and
 * moment-creation controls to the views in its layout, and clears them again on unbind. The
 * one-argument constructor looks the views up under the window's decor view. Unbind may run only
 * once; a second call throws IllegalStateException.
 */
package com.sellaza.sellaza.ui.features.dashboard;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.sellaza.sellaza.R;

public class DashboardActivity_ViewBinding implements Unbinder {
  private DashboardActivity target;

  /**
   * The lookups search the whole window from the decor view, so this constructor must run after
   * the activity's layout is set, or the required lookups throw.
   */
  public DashboardActivity_ViewBinding(DashboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
    this.target = target;

    // Every lookup here is required: a missing id, or a view of another class for the typed
    // lookups, throws at bind time instead of leaving a null field.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", NavigationView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.newMomentButton = Utils.findRequiredViewAsType(source, R.id.dashboard_moment_creation_button, "field 'newMomentButton'", ImageView.class);
    target.momentCreationButtonLayout = Utils.findRequiredView(source, R.id.dashboard_moment_creation, "field 'momentCreationButtonLayout'");
  }

  @Override
  public void unbind() {
    DashboardActivity target = this.target;
    // Reading and clearing target first is what makes a repeated unbind throw here rather than
    // null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer = null;
    target.navigation = null;
    target.toolbar = null;
    target.container = null;
    target.newMomentButton = null;
    target.momentCreationButtonLayout = null;
  }
}
