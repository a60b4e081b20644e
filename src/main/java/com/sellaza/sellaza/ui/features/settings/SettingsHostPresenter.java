/*
 * Connects the settings host to the app-wide NotificationCenter. setup subscribes four listeners
 * and destroy unsubscribes the same four. Each listener forwards its payload to the view. The
 * broadcast and direct-message listeners drop null payloads, while the moment-validation and
 * recommendation ones pass values on as received.
 */
package com.sellaza.sellaza.ui.features.settings;

import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.domain.models.BroadcastNotification;
import com.sellaza.sellaza.domain.models.DirectMessagetNotification;
import com.sellaza.sellaza.domain.models.MomentValidation;
import com.sellaza.sellaza.domain.models.UnreadRecommendationPusherNotificationModel;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.functions.Action1;

public class SettingsHostPresenter extends MeigicPresenter<SettingsHostView> {

    /**
     * Listeners are held in fields so that destroy passes exactly the instances setup registered,
     * not new lambdas.
     */
    private Action1<BroadcastNotification> onBroadcastNotification = broadcast -> {
        if (broadcast != null) {
            view.onBroadcastNotification(broadcast);
        }
    };

    private Action1<DirectMessagetNotification> onDirectMessageNotification = message -> {
        if (message != null) {
            view.onDirectMessageNotification(message);
        }
    };

    private Action1<MomentValidation> onMomentValidation = model -> view.onMomentValidationNotification(model);

    private Action1<UnreadRecommendationPusherNotificationModel> onUnreadRecommendations = model -> view.onUnreadRecommendationsNotification(model);

	public SettingsHostPresenter(SettingsHostView view) {
		super(view);
    }

	@Override
	public void setup() {
        // Delivery calls into view, so destroy must run before the view goes away to stop the four
        // listeners.
        NotificationCenter.get().subscribeToPusherBroadcast(onBroadcastNotification);
        NotificationCenter.get().subscribeToMomentValidation(onMomentValidation);
        NotificationCenter.get().subscribeToPusherUnreadRecommendations(onUnreadRecommendations);
        NotificationCenter.get().subscribeToPusherDirectMessage(onDirectMessageNotification);
	}

    @Override
    public void destroy() {
        NotificationCenter.get().unsubscribeToPusherBroadcast(onBroadcastNotification);
        NotificationCenter.get().unsubscribeToMomentValidation(onMomentValidation);
        NotificationCenter.get().unsubscribeToPusherUnreadRecommendations(onUnreadRecommendations);
        NotificationCenter.get().unsubscribeToPusherDirectMessage(onDirectMessageNotification);
    }
}
