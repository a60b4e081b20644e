/*
 * Drives the loader card's color animation. setup starts a repeating 250 ms timer, and each tick
 * calls changeLoaderColor on the main thread. destroy unsubscribes the presenter's subscriber to
 * stop the ticks.
 */
package com.sellaza.sellaza.ui.features.profile.loadercard;

import java.util.concurrent.TimeUnit;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoaderCardPresenter extends MeigicPresenter<LoaderCardView> {
  private Subscriber<Long> subscriber = new Subscriber<Long>() {
    @Override public void onCompleted() {

    }

    @Override public void onError(Throwable e) {

    }

    @Override public void onNext(Long aLong) {
      view.changeLoaderColor();
    }
  };

  public LoaderCardPresenter(LoaderCardView view) {
    super(view);
  }

  /**
   * timer emits once and completes, and repeat subscribes again, so a tick arrives about every 250
   * ms. observeOn delivers each tick on the main thread, where the view may be changed.
   */
  @Override public void setup() {
    Observable.timer(250, TimeUnit.MILLISECONDS).repeat()
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(subscriber);
  }

  @Override public void destroy() {
    subscriber.unsubscribe();
  }
}
