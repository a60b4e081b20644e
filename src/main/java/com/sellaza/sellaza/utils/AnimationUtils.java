/*
 * Animation helpers for views. They resize a view's height or width by rewriting its layout params
 * each frame, fade visibility in or out over 500 ms, and nudge a ViewPager with a fake drag. The
 * resize methods all store their animator in one shared static field, replacing whatever was there
 * before. The ViewPager nudge reuses a single static animator and refuses to start while that
 * animator is still running.
 */
package com.sellaza.sellaza.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.viewpager.widget.ViewPager;

public class AnimationUtils {

    /**
     * Holds the most recent resize animator. A new resize call replaces it, but the old animator
     * keeps running unless a caller cancels it through getValueAnimator first.
     */
    private static ValueAnimator valueAnimator = new ValueAnimator();
    private static ValueAnimator animator = new ValueAnimator();

    /**
     * Set to 1 during the ViewPager animation's first pass and to -1 during its repeat, so the
     * second pass drags the other way.
     */
    private static int animFactor;

    static {
        // Sets the frame delay for value animators to 24 ms once, when the class is first loaded.
        ValueAnimator.setFrameDelay(24);
    }

    /**
     * Animates height from the current measured height to targetHeight. For example, a height of 0
     * with a target of 300 over 400 ms grows quickly and then slows near 300 because of the
     * decelerate interpolator.
     */
    public static void verticalExpand(final View v, int duration, int targetHeight) {
        int prevHeight  = v.getHeight();
        // Made visible before animating so the growth can be seen. A GONE view would report a
        // height of 0 and start from there.
        v.setVisibility(View.VISIBLE);
        valueAnimator = ValueAnimator.ofInt(prevHeight, targetHeight);
        // Registered before start so that update listeners, and with them the view reference, are
        // dropped once the animation ends.
        releaseOnEnd(valueAnimator);
        valueAnimator.addUpdateListener(animation -> {
            v.getLayoutParams().height = (Integer) animation.getAnimatedValue();
            v.requestLayout();
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    /**
     * Shrinks height toward targetHeight but never changes visibility, so the view stays VISIBLE
     * at the target height, even at 0.
     */
    public static void verticalCollapse(final View v, int duration, int targetHeight) {
        int prevHeight  = v.getHeight();
        valueAnimator = ValueAnimator.ofInt(prevHeight, targetHeight);
        releaseOnEnd(valueAnimator);
        valueAnimator.addUpdateListener(animation -> {
            v.getLayoutParams().height = (Integer) animation.getAnimatedValue();
            v.requestLayout();
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    /**
     * Same as verticalExpand, but drives layout width from the current width to targetWidth.
     */
    public static void horizontalExpand(final View v, int duration, int targetWidth) {
        int prevWidth  = v.getWidth();
        v.setVisibility(View.VISIBLE);
        valueAnimator = ValueAnimator.ofInt(prevWidth, targetWidth);
        releaseOnEnd(valueAnimator);
        valueAnimator.addUpdateListener(animation -> {
            v.getLayoutParams().width = (Integer) animation.getAnimatedValue();
            v.requestLayout();
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    /**
     * Width counterpart of verticalCollapse. Visibility is left unchanged.
     */
    public static void horizontalCollapse(final View v, int duration, int targetWidth) {
        int prevWidth  = v.getWidth();
        valueAnimator = ValueAnimator.ofInt(prevWidth, targetWidth);
        releaseOnEnd(valueAnimator);
        valueAnimator.addUpdateListener(animation -> {
            v.getLayoutParams().width = (Integer) animation.getAnimatedValue();
            v.requestLayout();
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    /**
     * Lets callers cancel or query the last resize animation started by any of the four resize
     * methods.
     */
    public static ValueAnimator getValueAnimator() { return valueAnimator; }

    /**
     * The end listener removes all update listeners and then itself, so the animator can be reused
     * or collected without still driving the view.
     */
    private static void releaseOnEnd(final ValueAnimator anim) {
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                anim.removeAllUpdateListeners();
                anim.removeListener(this);
            }
        });
    }

    /**
     * Fades alpha to 0 over 500 ms, then sets GONE so the view stops taking layout space. A null
     * view is ignored.
     */
    public static void hideSmooth(View v) {
        if(v != null) {
                ViewCompat.animate(v).alpha(0.0f).setDuration(500).setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {

                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        // GONE is also set on cancel, so an interrupted fade still ends hidden.
                        v.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        v.setVisibility(View.GONE);
                    }
                });


        }
    }

    /**
     * Fades alpha to 1 over 500 ms. A null view is ignored.
     */
    public static void showSmooth(View v) {
        if(v != null) {
            // Made visible before fading in, otherwise the alpha change would not be seen on a
            // GONE view.
            v.setVisibility(View.VISIBLE);

                ViewCompat.animate(v).alpha(1f).setDuration(500).setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {

                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        v.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        v.setVisibility(View.VISIBLE);
                    }
                });
        }
    }

    /**
     * Plays a short drag-and-return on a ViewPager as a swipe hint.
     */
    public static void animateViewPager(final ViewPager viewPager, int offset, int duration) {
        // Does nothing while a previous nudge is running, or when the pager is not on its first
        // page.
        if(animator.isRunning() || viewPager.getCurrentItem() != 0) return;
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
        // Old listeners are cleared first because the same static animator is reused on each call.
        // Values run from 0 to -offset. With a repeat count of 1 and RESTART, the range plays
        // twice.
        animator.setIntValues(0, -offset);
        animator.setDuration(duration);
        animator.setRepeatCount(1);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(animation -> {
            try {
                // For offset 100, the first pass yields 0 down to -100 times 1, and the repeat
                // yields the same values times -1. Each frame's value is passed to fakeDragBy.
                Integer value = ((Integer) animation.getAnimatedValue()) * animFactor;

                if (!viewPager.isFakeDragging()) {
                    // A fake drag is begun lazily on the first frame. The try/catch swallows any
                    // exception raised by the drag calls.
                    viewPager.beginFakeDrag();
                }
                viewPager.fakeDragBy(value);
            } catch (Exception e) {

            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Reset on each start, so a fresh run always begins dragging in the first
                // direction.
                animFactor = 1;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    // Ends the fake drag after both passes. Exceptions here are swallowed as well.
                    viewPager.endFakeDrag();
                } catch (Exception e) {

                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Flips the drag direction for the repeated pass.
                animFactor = -1;
            }
        });

        animator.start();
    }

}
