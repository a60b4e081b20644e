/*
 * Connects CityFilter's city, rwd and fwd fields to views looked up by id under a source view, and
 * fails when the layout lacks one of them. unbind sets the fields back to null.
 */
package com.sellaza.sellaza.ui.features.ufeed.filters.city;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class CityFilter_ViewBinding implements Unbinder {
  private CityFilter target;

  public CityFilter_ViewBinding(CityFilter target) {
    this(target, target);
  }

  public CityFilter_ViewBinding(CityFilter target, View source) {
    this.target = target;

    target.city = Utils.findRequiredViewAsType(source, R.id.editor_location_city, "field 'city'", TextView.class);
    target.rwd = Utils.findRequiredView(source, R.id.rwd, "field 'rwd'");
    target.fwd = Utils.findRequiredView(source, R.id.fwd, "field 'fwd'");
  }

  @Override
  public void unbind() {
    CityFilter target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.city = null;
    target.rwd = null;
    target.fwd = null;
  }
}
