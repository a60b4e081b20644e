// Stand-in for the ViewAnimator library (florent37; not served on Maven Central): only the members this app calls.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays its builders one after another; onStop runs when the whole sequence ends or is canceled.
 */
public class ViewAnimator {

    private final List<AnimationBuilder> builders = new ArrayList<>();
    private AnimationListener.Stop stopListener;
    private AnimatorSet animatorSet;

    public static AnimationBuilder animate(View... views) {
        return new ViewAnimator().addAnimationBuilder(views);
    }

    AnimationBuilder addAnimationBuilder(View... views) {
        AnimationBuilder builder = new AnimationBuilder(this, views);
        builders.add(builder);
        return builder;
    }

    ViewAnimator onStop(AnimationListener.Stop stopListener) {
        this.stopListener = stopListener;
        return this;
    }

    public ViewAnimator start() {
        List<Animator> steps = new ArrayList<>();
        for (AnimationBuilder builder : builders) {
            steps.add(builder.createAnimatorSet());
        }
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(steps);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) stopListener.onStop();
            }
        });
        animatorSet.start();
        return this;
    }

    public void cancel() {
        if (animatorSet != null) animatorSet.cancel();
    }
}
