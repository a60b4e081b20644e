/*
 * Connects a NotificationUfeed to its child views: the constructor finds each required child by id
 * in source and stores it in the matching field, and unbind clears those fields again.
 * findRequiredViewAsType throws if a child is absent or of the wrong type, naming the quoted field
 * in the message, so the layout must contain all five ids.
 */
package com.sellaza.sellaza.ui.features.ufeed.notificationufeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class NotificationUfeed_ViewBinding implements Unbinder {
  private NotificationUfeed target;

  public NotificationUfeed_ViewBinding(NotificationUfeed target) {
    // Uses the tile itself as the view tree to search, which fits initView inflating the layout
    // into the tile.
    this(target, target);
  }

  public NotificationUfeed_ViewBinding(NotificationUfeed target, View source) {
    this.target = target;

    target.featureNotificationUfeedIcon = Utils.findRequiredViewAsType(source, R.id.feature_notification_ufeed_icon, "field 'featureNotificationUfeedIcon'", ImageView.class);
    target.featureNotificationUfeedNumber = Utils.findRequiredViewAsType(source, R.id.feature_notification_ufeed_number, "field 'featureNotificationUfeedNumber'", TextView.class);
    target.featureNotificationUfeedTitle = Utils.findRequiredViewAsType(source, R.id.feature_notification_ufeed_title, "field 'featureNotificationUfeedTitle'", TextView.class);
    target.featureNotificationUfeedDescription = Utils.findRequiredViewAsType(source, R.id.feature_notification_ufeed_description, "field 'featureNotificationUfeedDescription'", TextView.class);
    target.featureNotificationUfeedContainer = Utils.findRequiredViewAsType(source, R.id.feature_notification_ufeed_container, "field 'featureNotificationUfeedContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NotificationUfeed target = this.target;
    // Unbinding twice is rejected: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featureNotificationUfeedIcon = null;
    target.featureNotificationUfeedNumber = null;
    target.featureNotificationUfeedTitle = null;
    target.featureNotificationUfeedDescription = null;
    target.featureNotificationUfeedContainer = null;
  }
}
