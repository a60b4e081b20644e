/*
 * Stores the model handed over by the view and, in setup, writes its moment type id, count, title
 * and description to the view in that order.
 */
package com.sellaza.sellaza.ui.features.ufeed.notificationufeed;

import com.sellaza.sellaza.domain.models.NotificationUfeedModel;

import org.webpartners.meigic.presenters.MeigicPresenter;

public class NotificationUfeedPresenter extends MeigicPresenter<NotificationUfeedView> {

    private NotificationUfeedModel notificationUfeedModel;

    public NotificationUfeedPresenter(NotificationUfeedView view) {
        super(view);
    }

    @Override
    public void setup() {
        // Needs a non-null model with a non-null momentType, so setNotificationUfeed must be
        // called before setup.
        view.setNotificationUfeedBackgroundIcon(this.notificationUfeedModel.momentType.id);
        view.setNotificationUfeedCount(this.notificationUfeedModel.count);
        view.setNotificationUfeedTitle(this.notificationUfeedModel.title);
        view.setNotificationUfeedDescription(this.notificationUfeedModel.description);
    }

    @Override
    public void destroy() {

    }

    public void setNotificationUfeed(NotificationUfeedModel notificationUfeedModel) {
        this.notificationUfeedModel = notificationUfeedModel;
    }
}
