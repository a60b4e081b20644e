/*
 * Fills a notification row holder's label and checkbox fields from the row view by id, and throws
 * if either id is missing or has the wrong type; unbind nulls both fields and refuses to run a
 * second time.
 */
package com.sellaza.sellaza.ui.features.settings.account.notifications;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class ConfigureNotificationsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConfigureNotificationsAdapter.ViewHolder target;

  public ConfigureNotificationsAdapter$ViewHolder_ViewBinding(ConfigureNotificationsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.sectionOption = Utils.findRequiredViewAsType(source, R.id.section_option, "field 'sectionOption'", TextView.class);
    target.sectionCheckbox = Utils.findRequiredViewAsType(source, R.id.section_checkbox, "field 'sectionCheckbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ConfigureNotificationsAdapter.ViewHolder target = this.target;
    // The target is copied to a local first, so its fields can still be nulled after the binding's
    // own reference is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionOption = null;
    target.sectionCheckbox = null;
  }
}
