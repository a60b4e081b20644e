/*
 * Builds in code a horizontal strip 50 dp high: a 30 dp play/pause icon, a 200 dp horizontal
 * progress bar tinted with colorAccent, and an 11 sp time label starting at "0:00". A tap on the
 * icon runs the Action0 last given to addPlayAction. start and stop only swap the icon, and stop
 * also rewinds the bar. Positions use whatever unit the caller passed to setMax; Audio passes
 * milliseconds.
 */
package com.sellaza.sellaza.ui.features.profile.moments.audio;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nineoldandroids.animation.ObjectAnimator;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.Scale;

import rx.functions.Action0;

public class AudioPlayer extends LinearLayout {

    private ImageView play;
    /**
     * Stays null until addPlayAction is called, so taps before that do nothing.
     */
    private Action0 playAction;
    private ProgressBar progress;
    private TextView time;

    public AudioPlayer(Context context) {
        super(context);
        init();
    }

    public AudioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AudioPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so the children exist however the view is created.
     */
    public void init() {

        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) Scale.pxFromDp(getContext(), 50)
        ));

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        play = new ImageView(getContext());
        LinearLayout.LayoutParams playLayoutParams = new LinearLayout.LayoutParams(
                (int) Scale.pxFromDp(getContext(), 30),
                (int) Scale.pxFromDp(getContext(), 30)
        );

        playLayoutParams.setMargins(
                (int) Scale.pxFromDp(getContext(), 10),
                (int) Scale.pxFromDp(getContext(), 10),
                (int) Scale.pxFromDp(getContext(), 10),
                (int) Scale.pxFromDp(getContext(), 10)
        );
        play.setLayoutParams(playLayoutParams);
        ImageUtils.setImageDrawableNative(play, R.drawable.feature_profile_momentaudio_play);
        play.setOnClickListener(v -> {
            if(playAction != null)
                playAction.call();
        });
        addView(play);

        progress = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        LinearLayout.LayoutParams progressLayoutParams = new LinearLayout.LayoutParams(
                (int) Scale.pxFromDp(getContext(), 200),
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        progress.setLayoutParams(progressLayoutParams);
        // The bar starts with a max of 100 until setMax or the poll runnable replaces it.
        progress.setMax(100);
        progress.setProgress(0);
        progress.setIndeterminate(false);
        addView(progress);

        time = new TextView(getContext());
        LinearLayout.LayoutParams timeLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        timeLayoutParams.setMargins(
                ((int) Scale.pxFromDp(getContext(), 10)),
                (int) Scale.pxFromDp(getContext(), 10),
                (int) Scale.pxFromDp(getContext(), 10),
                (int) Scale.pxFromDp(getContext(), 10)
        );
        time.setLayoutParams(timeLayoutParams);
        time.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
        time.setTextColor(ContextCompat.getColor(getContext(), R.color.feature_profile_momentaudio_time));
        time.setText("0:00");
        addView(time);

        progress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
    }

    public void start() {
        ImageUtils.setImageDrawableNative(this.play, R.drawable.feature_profile_momentaudio_pause);
    }

    /**
     * Rewinds through setProgress, so on newer APIs the bar animates back to 0.
     */
    public void stop() {
        setProgress(0);
        ImageUtils.setImageDrawableNative(this.play, R.drawable.feature_profile_momentaudio_play);
    }

    /**
     * Above API 10 it animates the "progress" property from its current value over 1000 ms with
     * deceleration, which smooths the 100 ms updates; older APIs jump straight to the value.
     */
    public void setProgress(int posicion) {
        if (Build.VERSION.SDK_INT > 10) {
            ObjectAnimator animation = ObjectAnimator.ofInt (progress, "progress", posicion);
            animation.setDuration (1000);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.start();
        } else {
            progress.setProgress(posicion);
        }
    }

    public void setMax(int max) {
        progress.setMax(max);
    }

    public void addPlayAction(Action0 playAction) {
        this.playAction = playAction;
    }

    /**
     * Exposed so the caller's poll can set the max on the bar directly.
     */
    public ProgressBar getProgress() {
        return progress;
    }

    /**
     * Only swaps the reference that the other methods use; it adds nothing to the layout.
     */
    public void setProgress(ProgressBar progress) {
        this.progress = progress;
    }

    public void setTime(String formatted) {
        this.time.setText(formatted);
    }
}
