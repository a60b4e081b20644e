/*
 * Draws a loader of fixed pixel size centred in the view: a rounded track in the background
 * colour, crossed by a gradient segment half the bar's width. The segment slides from just off the
 * track's left edge to just past its right edge. bar_config has to supply positive sizes before
 * anything is drawn, and onDraw paints only while an animator exists. animation_start creates a
 * ValueAnimator that runs 0 to 1 linearly and repeats forever, storing sweepFraction and
 * invalidating on every frame. animation_stop, also called on detach, cancels and drops that
 * animator, so the bar disappears.
 */
package com.sellaza.sellaza.views.progressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Horizontal bar loader: a rounded track with a gradient segment sweeping across it while the
 * animation runs. Nothing is drawn while stopped.
 */
public class FZProgressBar extends View {

    public enum Mode {
        INDETERMINATE
    }

    /**
     * Length of one sweep in milliseconds.
     */
    private static final long SWEEP_DURATION = 1200;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final Path clip = new Path();

    private int barHeight;
    private int barWidth;
    private int cornerRadius;
    private int[] colors;
    private float sweepFraction;
    private ValueAnimator animator;

    public FZProgressBar(Context context) {
        super(context);
    }

    public FZProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FZProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sizes in pixels. The gradient needs at least two colours.
     */
    public void bar_config(int height, int width, int cornerRadius, int backgroundColor, int[] gradientColors) {
        this.barHeight = height;
        this.barWidth = width;
        this.cornerRadius = cornerRadius;
        this.colors = gradientColors;
        trackPaint.setColor(backgroundColor);
        // requestLayout is needed because onMeasure derives the wanted size from barWidth and
        // barHeight.
        requestLayout();
        invalidate();
    }

    public void animation_start(Mode mode) {
        // An existing animator is kept, so repeated starts don't stack animators.
        if (animator != null) return;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(SWEEP_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            sweepFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void animation_stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size is the bar plus padding, and resolveSize lets an exact or at-most spec
        // from the parent override it.
        int width = resolveSize(barWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(barHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDetachedFromWindow() {
        animation_stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null || barWidth <= 0 || barHeight <= 0) return;

        // The bar is centred in the measured size using getWidth and getHeight, so padding does
        // not shift it.
        float left = (getWidth() - barWidth) / 2f;
        float top = (getHeight() - barHeight) / 2f;
        track.set(left, top, left + barWidth, top + barHeight);
        canvas.drawRoundRect(track, cornerRadius, cornerRadius, trackPaint);

        if (colors == null || colors.length < 2) return;
        float segment = barWidth / 2f;
        // With barWidth 170, segment is 85 and start moves from left-85 at fraction 0 to left+170
        // at fraction 1, so the segment enters fully hidden and leaves fully hidden.
        float start = left - segment + sweepFraction * (barWidth + segment);
        // The shader is rebuilt every frame because its end points move with the segment.
        sweepPaint.setShader(new LinearGradient(start, 0, start + segment, 0, colors, null, Shader.TileMode.CLAMP));
        clip.reset();
        clip.addRoundRect(track, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        // The rectangle is cut to the track horizontally, and the clip rounds its corners to
        // match.
        canvas.drawRect(Math.max(start, track.left), track.top, Math.min(start + segment, track.right), track.bottom, sweepPaint);
        canvas.restore();
    }
}
