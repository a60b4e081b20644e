/*
 * Contract that ChatHost fulfils: five NotificationCenter callback interfaces for pushes, plus
 * snackbar messages and a way to open the report menu.
 */
package com.sellaza.sellaza.ui.features.chatparent;

import com.sellaza.sellaza.NotificationCenter;

import org.webpartners.meigic.views.MeigicView;

public interface ChatHostView extends MeigicView,
                                      NotificationCenter.MomentValidationNotification,
                                      NotificationCenter.UnreadRecommendationsNotification,
                                      NotificationCenter.RewardNotification,
                                      NotificationCenter.BroadcastNotificationInterface,
                                      NotificationCenter.DirectMessageNotificationInterface {

    void showInfo(int stringRes);

    void showError(int stringRes);

    /**
     * ChatHost implements this by tapping its own menu button.
     */
    void showReportProfileDialog();
}
