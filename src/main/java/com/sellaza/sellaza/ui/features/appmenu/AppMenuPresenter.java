/*
 * Loads profile data into the app menu screen and drives its periodic and push-driven updates.
 * setup starts a timer that calls view.changePopup on the main thread about every seven seconds.
 * It also loads the avatar and volume setting, subscribes to push notifications that call
 * view.onDefaultNotification, refreshes the adapter list and requests banners for a type label.
 * updateRecommendations stores the unread recommendation count and passes it on to the one
 * observer registered with subscribe. destroy removes the notification subscription and stops the
 * timer.
 */
package com.sellaza.sellaza.ui.features.appmenu;

import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.ObtainProfileMeUseCase;
import com.sellaza.sellaza.domain.usecases.type.TypeFilterUseCase;

import java.util.concurrent.TimeUnit;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

class AppMenuPresenter extends MeigicPresenter<AppMenuView> {

    /**
     * Only one observer is kept; a later subscribe call replaces the earlier one.
     */
    private Action1<Integer> observer;
    /**
     * Kept in a final field so destroy can unsubscribe the same instance that setup registered.
     */
    private final Action1<Object> onNotification = (Object nothing) -> view.onDefaultNotification();
    /**
     * Receives the timer ticks; errors are only printed.
     */
    private Subscriber<Long> subscriber = new Subscriber<Long>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
        }

        @Override
        public void onNext(Long aLong) {
            AppMenuPresenter.this.view.changePopup();
        }
    };
    /**
     * Last unread recommendation count from updateRecommendations; delete resets it to 0.
     */
    private int recommendationsCount;

    AppMenuPresenter(AppMenuView view) {
        super(view);
    }

    @Override
    public void setup() {
        startPopupTimer();

        update();

        NotificationCenter.get()
                .subscribeToPusherNotifications(this.onNotification);

        this.view.updateAdapterListView();

        // A missing, null or empty label is passed on as null; errors are ignored, so no banner is
        // created when the lookup fails.
        new TypeFilterUseCase(151).execute(type -> {
            if (type != null && type.label != null && !type.label.isEmpty()) {
                this.view.createBanners(type.label);
            } else {
                this.view.createBanners(null);
            }
        }, e -> {
        });
    }

    @Override
    public void destroy() {
        NotificationCenter.get()
                .unsubscribeToPusherNotifications(this.onNotification);
        this.subscriber.unsubscribe();
    }

    private void startPopupTimer() {
        // timer emits once after 7 seconds and completes; repeat resubscribes, giving a tick about
        // every 7 seconds, and observeOn moves changePopup onto the main thread.
        Observable.timer(7, TimeUnit.SECONDS)
                .repeat()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    void subscribe(final Action1<Integer> observer) {
        this.observer = observer;
    }

    /**
     * Emits synchronously on the caller's thread; with no observer registered, the value is
     * dropped.
     */
    void emit(Integer i) {
        if (this.observer != null) {
            rx.Observable.just(i)
                    .subscribe(this.observer, Throwable::printStackTrace);
        }
    }

    void updateRecommendations() {
        // Failures are swallowed, which leaves the previous count in place.
        new ObtainProfileMeUseCase().execute(userMe -> {
            recommendationsCount = userMe.numberUnreadRecommendations;

            this.view.updateNotifications();
            this.emit(recommendationsCount);
        }, e -> {
        });
    }

    int getRecommendationsCount() {
        return this.recommendationsCount;
    }

    boolean hasRecommendations() {
        return this.recommendationsCount > 0;
    }

    void update() {

        new ObtainMyProfileUseCase().execute(user -> {

            if (user.getAvatar().isUrl) {
                this.view.showProfileImage(user.getAvatar()
                        .getUrl30Safe());
            } else {
                this.view.showDefaultProfileImage(user.getAvatar().id);
            }

            // Codes 101, 102 and 103 map to max, normal and none; any other value leaves the
            // view's volume state unchanged.
            switch (user.volume) {
                case 101:
                    this.view.setVolumeMax();
                    break;

                case 102:
                    this.view.setVolumeNormal();
                    break;

                case 103:
                    this.view.setVolumeNone();
                    break;
            }

        }, Throwable::printStackTrace);
    }

    void delete() {
        this.recommendationsCount = 0;

        this.view.updateNotifications();
    }
}
