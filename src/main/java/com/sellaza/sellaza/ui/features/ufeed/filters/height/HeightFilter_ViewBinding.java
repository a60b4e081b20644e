/*
 * Binds HeightFilter's annotated fields to views found in a source view by id. The one-argument
 * constructor uses the filter itself as the source. unbind() nulls every bound field and forgets
 * the target.
 */
package com.sellaza.sellaza.ui.features.ufeed.filters.height;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class HeightFilter_ViewBinding implements Unbinder {
  private HeightFilter target;

  public HeightFilter_ViewBinding(HeightFilter target) {
    this(target, target);
  }

  public HeightFilter_ViewBinding(HeightFilter target, View source) {
    this.target = target;

    target.minHeight = Utils.findRequiredViewAsType(source, R.id.editor_age_bottom, "field 'minHeight'", EditText.class);
    target.maxHeight = Utils.findRequiredViewAsType(source, R.id.editor_age_top, "field 'maxHeight'", EditText.class);
    target.rwd = Utils.findRequiredView(source, R.id.rwd, "field 'rwd'");
    target.fwd = Utils.findRequiredView(source, R.id.fwd, "field 'fwd'");
  }

  @Override
  public void unbind() {
    HeightFilter target = this.target;
    // A second unbind() throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.minHeight = null;
    target.maxHeight = null;
    target.rwd = null;
    target.fwd = null;
  }
}
