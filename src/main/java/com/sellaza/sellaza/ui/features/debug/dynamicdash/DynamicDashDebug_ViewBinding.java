/*
 * Assigns the debug screen's toolbar and moment-creation view from its layout, and clears them
 * again on unbind.
 */
package com.sellaza.sellaza.ui.features.debug.dynamicdash;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class DynamicDashDebug_ViewBinding implements Unbinder {
  private DynamicDashDebug target;

  public DynamicDashDebug_ViewBinding(DynamicDashDebug target) {
    // Without an explicit root, lookups start from the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicDashDebug_ViewBinding(DynamicDashDebug target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.momentCreation = Utils.findRequiredView(source, R.id.dashboard_moment_creation, "field 'momentCreation'");
  }

  @Override
  public void unbind() {
    DynamicDashDebug target = this.target;
    // A second unbind fails, because the first call forgets the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.momentCreation = null;
  }
}
