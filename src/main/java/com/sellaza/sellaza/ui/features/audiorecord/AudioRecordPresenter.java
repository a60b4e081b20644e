/*
 * Drives the recording screen's timer by calling incrementProgress on the main thread once a
 * second while a subscription is active. startObserveProgress replaces any running timer.
 * cancelObserveProgress and destroy stop it.
 */
package com.sellaza.sellaza.ui.features.audiorecord;

import java.util.concurrent.TimeUnit;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AudioRecordPresenter extends MeigicPresenter<AudioRecordView> {

    private Subscription subscription;

    public AudioRecordPresenter(AudioRecordView view) {
        super(view);
    }

    @Override
    public void setup() {

    }

    @Override
    public void destroy() {
        if (subscription != null)
            subscription.unsubscribe();
    }

    public void startObserveProgress() {
        // Ends any earlier timer first, so at most one tick stream reaches the view.
        if (subscription != null)
            subscription.unsubscribe();
        // The first tick arrives one second after subscribing, not immediately. Ticks are moved to
        // the main thread so the view can update its widgets.
        subscription = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    view.incrementProgress();
                });
        }

    /**
     * Expects startObserveProgress to have run, because the subscription is used without a null
     * check.
     */
    public void cancelObserveProgress() {
        subscription.unsubscribe();
    }
}
