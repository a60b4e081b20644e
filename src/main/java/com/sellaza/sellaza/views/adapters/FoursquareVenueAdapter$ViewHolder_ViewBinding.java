/*
 * Connects a venue row holder's four view fields to the views with matching ids in the inflated
 * row, and nulls them again on unbind. Each lookup throws, naming the field, if the id is missing
 * or the view has another type.
 */
package com.sellaza.sellaza.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class FoursquareVenueAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FoursquareVenueAdapter.ViewHolder target;

  public FoursquareVenueAdapter$ViewHolder_ViewBinding(FoursquareVenueAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.venuelist_name, "field 'name'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.venuelist_count, "field 'count'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.venuelist_image, "field 'image'", ImageView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.venuelist_image_background, "field 'background'", ImageView.class);
  }

  @Override
  public void unbind() {
    FoursquareVenueAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed: the first call nulls target, so a second call lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.count = null;
    target.image = null;
    target.background = null;
  }
}
