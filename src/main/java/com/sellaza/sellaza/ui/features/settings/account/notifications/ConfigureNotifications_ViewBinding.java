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

    // Each required field throws at bind time if the layout lacks it or it has another type.
    target.list1 = Utils.findRequiredViewAsType(source, R.id.notification_list1, "field 'list1'", ExpandedListView.class);
    target.list2 = Utils.findRequiredViewAsType(source, R.id.notification_list2, "field 'list2'", ExpandedListView.class);
    target.checkBox1 = Utils.findRequiredViewAsType(source, R.id.section_checkbox1, "field 'checkBox1'", CheckBox.class);
    target.checkBox2 = Utils.findRequiredViewAsType(source, R.id.section_checkbox2, "field 'checkBox2'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ConfigureNotifications target = this.target;
    // unbind may only run once. After it, the list and checkbox fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list1 = null;
    target.list2 = null;
    target.checkBox1 = null;
    target.checkBox2 = null;
  }
}
