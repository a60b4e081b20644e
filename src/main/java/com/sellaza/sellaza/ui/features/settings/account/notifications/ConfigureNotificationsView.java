/*
 * Contract the notification presenter drives on its screen: list setup after loading, label lookup
 * by notification type id, redraw after a rollback, loading toggles and error display.
 */
package com.sellaza.sellaza.ui.features.settings.account.notifications;

import com.sellaza.sellaza.domain.models.NotificationPreference;

import java.util.ArrayList;

import org.webpartners.meigic.views.MeigicView;

public interface ConfigureNotificationsView extends MeigicView {
    void setupEmailList(ArrayList<NotificationPreference> arrayList);

    void setupPushList(ArrayList<NotificationPreference> arrayList);

    String getNotificationString(int notificationId);

    void updateLists();

    void showLoading();

    void hideLoading();

    void showError(Throwable throwable);
}
