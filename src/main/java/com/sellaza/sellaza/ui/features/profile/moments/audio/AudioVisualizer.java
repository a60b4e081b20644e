/*
 * Drives a row of twenty thin bars that jump to random heights while audio plays and settle to a
 * flat line when stopped. init builds the row once: it fixes the container at full width and 100dp
 * high, sets a gradient background and adds the bars at their resting size. start subscribes to a
 * 250 ms timer and gives every bar a new random height on each tick, and stop cancels that timer
 * and resets every bar. The only state the two share is progressSubscription, so stop cancels only
 * the timer from the latest start call.
 */
package com.sellaza.sellaza.ui.features.profile.moments.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.fernandocejas.frodo.annotation.RxLogObservable;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.utils.Scale;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AudioVisualizer extends LinearLayout {

    /**
     * Holds the timer from start, so that stop can cancel it; it stays null until start runs.
     */
    private Subscription progressSubscription;

    public AudioVisualizer(Context context) {
        super(context);
        init();
    }

    public AudioVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AudioVisualizer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each of the three constructors calls this, so the layout, background and twenty bars are
     * built once per instance, and children are never added again afterwards.
     */
    public void init() {
        setGravity(Gravity.CENTER);
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) Scale.pxFromDp(getContext(), 100)
        ));
        setOrientation(LinearLayout.HORIZONTAL);

        // setBackground only exists from API 16 (Jelly Bean), so older devices use the deprecated
        // setBackgroundDrawable and also get a different gradient drawable than newer ones.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(getResources().getDrawable(R.drawable.sellaza_plan_gradient_noborder));
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(getResources().getDrawable(R.drawable.sellaza_gradient_noborder));
        }

        // All twenty bars share this one params object at first, and start and stop later give
        // each bar its own fresh object.
        LinearLayout.LayoutParams params = resetParams();

        // The width is fixed: each bar is 5dp wide with 5dp margins on both sides, so 20 bars take
        // 20 × 15 = 300dp across the row.
        for (int i = 0; i < 20; i++) {
            View view = new View(getContext());
            view.setLayoutParams(params);
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackgroundDrawable(getResources().getDrawable(R.drawable.feature_profile_momentaudio_waveline));
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(getResources().getDrawable(R.drawable.feature_profile_momentaudio_waveline));
            }
            addView(view);
        }
    }

    @RxLogObservable
    public void start() {
        // The ticks are observed on the main thread because changing a child's layout params must
        // happen on the UI thread.
        progressSubscription = Observable.interval(250, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loop -> {
                    for (int i = 0; i < getChildCount(); i++) {
                        View view = getChildAt(i);
                        view.setLayoutParams(randomAnimation());
                    }
                });
    }

    public void stop() {
        // The isUnsubscribed check means calling stop twice, or stop before start, does nothing
        // harmful, and the bars are reset either way.
        if (progressSubscription != null && !progressSubscription.isUnsubscribed()) {
            progressSubscription.unsubscribe();
        }

        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            view.setLayoutParams(resetParams());
        }
    }

    private LinearLayout.LayoutParams randomAnimation() {
        Random random = new Random();
        // nextInt(41) returns 0 to 40, so the height is 10 to 50dp: a draw of 0 gives 10dp, which
        // matches the resting height, and a draw of 40 gives 50dp. With 5dp margins above and
        // below, the tallest bar needs 60dp, which fits within the 100dp container.
        int size = random.nextInt(41) + 10;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) Scale.pxFromDp(getContext(), 5),
                (int) Scale.pxFromDp(getContext(), size));
        params.setMargins((int) Scale.pxFromDp(getContext(), 5),
                (int) Scale.pxFromDp(getContext(), 5),
                (int) Scale.pxFromDp(getContext(), 5),
                (int) Scale.pxFromDp(getContext(), 5));
        return params;
    }

    /**
     * The resting bar is 5dp wide and 10dp high with 5dp margins, which is the same as the lowest
     * random height, so stop leaves a flat row.
     */
    private LinearLayout.LayoutParams resetParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) Scale.pxFromDp(getContext(), 5),
                (int) Scale.pxFromDp(getContext(), 10));
        params.setMargins((int) Scale.pxFromDp(getContext(), 5),
                (int) Scale.pxFromDp(getContext(), 5),
                (int) Scale.pxFromDp(getContext(), 5),
                (int) Scale.pxFromDp(getContext(), 5));
        return params;
    }
}
