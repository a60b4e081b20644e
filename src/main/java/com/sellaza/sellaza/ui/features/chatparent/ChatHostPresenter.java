/*
 * Connects ChatHostView to NotificationCenter. setup subscribes five callbacks, and destroy
 * unsubscribes the same five instances, so each pair must run once per lifetime. Every callback
 * forwards its payload to the view. Broadcast and direct-message payloads are dropped when null,
 * while moment-validation, recommendation and reward payloads are forwarded even when null.
 */
package com.sellaza.sellaza.ui.features.chatparent;

import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.domain.models.BroadcastNotification;
import com.sellaza.sellaza.domain.models.DirectMessagetNotification;
import com.sellaza.sellaza.domain.models.MomentValidation;
import com.sellaza.sellaza.domain.models.Reward;
import com.sellaza.sellaza.domain.models.UnreadRecommendationPusherNotificationModel;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.functions.Action1;

public class ChatHostPresenter extends MeigicPresenter<ChatHostView> {

    /**
     * The callbacks are held in fields so that destroy passes the very instances that setup
     * registered; a fresh lambda would not match at unsubscribe.
     */
    private Action1<BroadcastNotification> onBroadcastNotification = broadcastNotification -> {
        if (broadcastNotification != null) {
            view.onBroadcastNotification(broadcastNotification);
        }
    };
    private Action1<DirectMessagetNotification> onDirectMessageNotification = broadcastNotification -> {
        if (broadcastNotification != null) {
            view.onDirectMessageNotification(broadcastNotification);
        }
    };

    private Action1<MomentValidation> onMomentValidation = momentValidation -> view.onMomentValidationNotification(momentValidation);
    private Action1<UnreadRecommendationPusherNotificationModel> onUnreadRecommendations = data -> view.onUnreadRecommendationsNotification(data);
    private Action1<Reward> onRewardNotification = reward -> view.onRewardNotification(reward);

    public ChatHostPresenter(ChatHostView view) {
        super(view);
    }

    /**
     * Each subscription here has a matching unsubscribe in destroy, so the view stops receiving
     * pushes once the presenter is destroyed.
     */
    @Override
    public void setup() {
        NotificationCenter.get().subscribeToPusherBroadcast(onBroadcastNotification);
        NotificationCenter.get().subscribeToMomentValidation(onMomentValidation);
        NotificationCenter.get().subscribeToPusherUnreadRecommendations(onUnreadRecommendations);
        NotificationCenter.get().subscribeToPusherReward(onRewardNotification);
        NotificationCenter.get().subscribeToPusherDirectMessage(onDirectMessageNotification);
    }

    @Override
    public void destroy() {
        NotificationCenter.get().unsubscribeToPusherBroadcast(onBroadcastNotification);
        NotificationCenter.get().unsubscribeToMomentValidation(onMomentValidation);
        NotificationCenter.get().unsubscribeToPusherUnreadRecommendations(onUnreadRecommendations);
        NotificationCenter.get().unsubscribeToPusherReward(onRewardNotification);
        NotificationCenter.get().unsubscribeToPusherDirectMessage(onDirectMessageNotification);
    }
}
