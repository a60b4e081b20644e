/*
 * Looks up six child views of a menu row by id and stores them in the fields of an
 * AppMenuAdapter.ItemViewHolder, then clears those fields again on unbind. The constructor does
 * every lookup at once and keeps the holder as its only state, and unbind may run just once.
 */
package com.sellaza.sellaza.ui.features.appmenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class AppMenuAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AppMenuAdapter.ItemViewHolder target;

  public AppMenuAdapter$ItemViewHolder_ViewBinding(AppMenuAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view is not of
    // the given class, so a layout mismatch fails when the holder is created rather than later
    // when a row is bound.
    target.featureAppMenuItemElement = Utils.findRequiredViewAsType(source, R.id.feature_appmenu_item_element, "field 'featureAppMenuItemElement'", LinearLayout.class);
    target.featureAppMenuItemElementIcon = Utils.findRequiredViewAsType(source, R.id.feature_appmenu_item_element_icon, "field 'featureAppMenuItemElementIcon'", ImageView.class);
    target.featureAppMenuItemElementTitle = Utils.findRequiredViewAsType(source, R.id.feature_appmenu_item_element_title, "field 'featureAppMenuItemElementTitle'", TextView.class);
    target.featureAppMenuItemElementSubtitle = Utils.findRequiredViewAsType(source, R.id.feature_appmenu_item_element_subtitle, "field 'featureAppMenuItemElementSubtitle'", TextView.class);
    target.featureAppMenuItemElementIconAccent = Utils.findRequiredViewAsType(source, R.id.feature_appmenu_item_element_icon_accent, "field 'featureAppMenuItemElementIconAccent'", ImageView.class);
    target.featureAppMenuItemElementCounter = Utils.findRequiredViewAsType(source, R.id.feature_appmenu_item_element_counter, "field 'featureAppMenuItemElementCounter'", TextView.class);
  }

  @Override
  public void unbind() {
    AppMenuAdapter.ItemViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.featureAppMenuItemElement = null;
    target.featureAppMenuItemElementIcon = null;
    target.featureAppMenuItemElementTitle = null;
    target.featureAppMenuItemElementSubtitle = null;
    target.featureAppMenuItemElementIconAccent = null;
    target.featureAppMenuItemElementCounter = null;
  }
}
