/*
 * ButterKnife binder for Cloud. It looks up the title TextView and the tag RecyclerView by id
 * inside the source view and assigns them to Cloud's fields. unbind nulls those fields and drops
 * the target. A second unbind throws IllegalStateException, because the target is already null.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.cloud;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Cloud_ViewBinding implements Unbinder {
  private Cloud target;

  @UiThread
  public Cloud_ViewBinding(Cloud target) {
    this(target, target);
  }

  @UiThread
  public Cloud_ViewBinding(Cloud target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is missing or the view has
    // another type. A layout without these ids therefore breaks binding at once.
    target.cloudTitle = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_cloud_title, "field 'cloudTitle'", TextView.class);
    target.cloudContent = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_cloud_content, "field 'cloudContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Cloud target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cloudTitle = null;
    target.cloudContent = null;
  }
}
