/*
 * Binds and clears the Status pager field for ButterKnife. The constructor looks the pager up by
 * id in the source view and assigns it, and unbind sets it back to null.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.status;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Status_ViewBinding implements Unbinder {
  private Status target;

  @UiThread
  public Status_ViewBinding(Status target) {
    this(target, target);
  }

  @UiThread
  public Status_ViewBinding(Status target, View source) {
    this.target = target;

    // Throws if the source has no view with this id, or if that view is not a ViewPager.
    target.statusBoxPager = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_status_pager, "field 'statusBoxPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Status target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBoxPager = null;
  }
}
