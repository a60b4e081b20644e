/*
 * Lists the calls the app menu presenter makes on its screen, plus the default notification
 * callback from NotificationCenter.DefaultNotification, which the presenter calls on each push
 * notification.
 */
package com.sellaza.sellaza.ui.features.appmenu;

import com.sellaza.sellaza.NotificationCenter;

import org.webpartners.meigic.views.MeigicView;

import rx.functions.Action1;

interface AppMenuView extends MeigicView, NotificationCenter.DefaultNotification {

    void showProfileImage(String uri);

    void showDefaultProfileImage(int id);

    void setVolumeNone();

    void setVolumeNormal();

    void setVolumeMax();

    void deleteNotifications();

    void createBanners(String label);

    void updateAdapterListView();

    void subscribe(Action1<Integer> observer);

    void update();

    void markDynamicDashboardOption();

    void updateNotifications();

    void updateNumberNotification(int n);

    void markMenuOption(String tag);

    void changePopup();
}
