/*
 * Connects the three view fields of VenueList to views found by id in an inflated layout, and
 * releases them later. The constructor throws if any id is missing or has the wrong widget type.
 * unbind nulls those fields and may run only once.
 */
package com.sellaza.sellaza.ui.features.plan.venue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class VenueList_ViewBinding implements Unbinder {
  private VenueList target;

  public VenueList_ViewBinding(VenueList target, View source) {
    this.target = target;

    target.searchText = Utils.findRequiredViewAsType(source, R.id.foursquare_search_text, "field 'searchText'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.foursquare_venuelist, "field 'list'", ListView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.toolbar_search_text, "field 'searchEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    VenueList target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchText = null;
    target.list = null;
    target.searchEditText = null;
  }
}
