/*
 * ButterKnife binder for Tag. It assigns the tag's TextView by id and clears it on unbind. A
 * second unbind throws IllegalStateException.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.cloud.tag;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Tag_ViewBinding implements Unbinder {
  private Tag target;

  @UiThread
  public Tag_ViewBinding(Tag target) {
    this(target, target);
  }

  @UiThread
  public Tag_ViewBinding(Tag target, View source) {
    this.target = target;

    // Throws when the id is missing from the layout or is not a TextView.
    target.tagTitle = Utils.findRequiredViewAsType(source, R.id.feature_dynamic_dash_tag_title, "field 'tagTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Tag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagTitle = null;
  }
}
