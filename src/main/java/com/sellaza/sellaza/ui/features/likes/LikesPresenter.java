/*
 * Forwards match notifications to the view while the presenter is set up: setup subscribes to the
 * push match stream and destroy unsubscribes, each Match going to onMatchNotification.
 */
package com.sellaza.sellaza.ui.features.likes;

import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.domain.models.Match;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.functions.Action1;

public class LikesPresenter extends MeigicPresenter<LikesView> {

    /**
     * The same Action1 instance goes to both subscribe and unsubscribe calls, so unsubscribing can
     * find the subscription made in setup.
     */
    private final Action1<Match> onMatch = match -> view.onMatchNotification(match);

    public LikesPresenter(LikesView view) {
        super(view);
    }

    @Override
    public void setup() {
        NotificationCenter.get().subscribeToPusherMatch(onMatch);
    }

    @Override
    public void destroy() {
        NotificationCenter.get().unsubscribeToPusherMatch(onMatch);
    }
}
