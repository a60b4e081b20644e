/*
 * Wires AgeFilter's four annotated fields to views found by id under a source view, and clears
 * them again on unbind. The required lookups fail at once when the layout lacks an id. The layout
 * inflated in initView must therefore contain editor_age_bottom, editor_age_top, rwd and fwd.
 */
package com.sellaza.sellaza.ui.features.ufeed.filters.age;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class AgeFilter_ViewBinding implements Unbinder {
  private AgeFilter target;

  public AgeFilter_ViewBinding(AgeFilter target) {
    // Searches the filter's own view tree.
    this(target, target);
  }

  public AgeFilter_ViewBinding(AgeFilter target, View source) {
    this.target = target;

    target.minAge = Utils.findRequiredViewAsType(source, R.id.editor_age_bottom, "field 'minAge'", EditText.class);
    target.maxAge = Utils.findRequiredViewAsType(source, R.id.editor_age_top, "field 'maxAge'", EditText.class);
    target.rwd = Utils.findRequiredView(source, R.id.rwd, "field 'rwd'");
    target.fwd = Utils.findRequiredView(source, R.id.fwd, "field 'fwd'");
  }

  @Override
  public void unbind() {
    AgeFilter target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.minAge = null;
    target.maxAge = null;
    target.rwd = null;
    target.fwd = null;
  }
}
