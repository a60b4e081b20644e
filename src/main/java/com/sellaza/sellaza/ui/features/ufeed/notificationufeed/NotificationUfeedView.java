/*
 * Declares the four setters the presenter uses to fill a notification tile: background and icon by
 * id, count, title and description.
 */
package com.sellaza.sellaza.ui.features.ufeed.notificationufeed;

import org.webpartners.meigic.views.MeigicView;

public interface NotificationUfeedView extends MeigicView {

    void setNotificationUfeedBackgroundIcon(int backgroundIcon);

    void setNotificationUfeedCount(int count);

    void setNotificationUfeedTitle(String title);

    void setNotificationUfeedDescription(String description);
}
