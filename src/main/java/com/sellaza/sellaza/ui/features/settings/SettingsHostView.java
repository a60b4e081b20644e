/*
 * Combines the base view contract with the four notification callbacks the host presenter forwards
 * to, so SettingsHost must implement all of them.
 */
package com.sellaza.sellaza.ui.features.settings;

import com.sellaza.sellaza.NotificationCenter;

import org.webpartners.meigic.views.MeigicView;

public interface SettingsHostView extends MeigicView,
		NotificationCenter.MomentValidationNotification,
        NotificationCenter.UnreadRecommendationsNotification,
        NotificationCenter.BroadcastNotificationInterface,
        NotificationCenter.DirectMessageNotificationInterface {
}
