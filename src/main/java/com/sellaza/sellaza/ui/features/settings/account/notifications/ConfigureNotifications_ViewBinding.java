/*
 * Assigns the notification fragment's two lists and two section checkboxes from its root view by
 * id, checking that each has the expected type, and nulls those fields again on unbind. The
 * fragment binds in initView and unbinds in onDestroyView, so the fields are valid only between
 * those two calls.
 */
package com.sellaza.sellaza.ui.features.settings.account.notifications;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.views.ExpandedListView;

public class ConfigureNotifications_ViewBinding implements Unbinder {
  private ConfigureNotifications target;

  public ConfigureNotifications_ViewBinding(ConfigureNotifications target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an ExpandedListView,
    // and the text names the field in that error.
    target.emailList = Utils.findRequiredViewAsType(source, R.id.notification_list1, "field 'emailList'", ExpandedListView.class);
    target.pushList = Utils.findRequiredViewAsType(source, R.id.notification_list2, "field 'pushList'", ExpandedListView.class);
    target.emailSectionCheckBox = Utils.findRequiredViewAsType(source, R.id.section_checkbox1, "field 'emailSectionCheckBox'", CheckBox.class);
    target.pushSectionCheckBox = Utils.findRequiredViewAsType(source, R.id.section_checkbox2, "field 'pushSectionCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ConfigureNotifications target = this.target;
    // A second unbind throws instead of passing silently over fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailList = null;
    target.pushList = null;
    target.emailSectionCheckBox = null;
    target.pushSectionCheckBox = null;
  }
}
