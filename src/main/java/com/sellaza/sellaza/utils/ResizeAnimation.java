/*
 * Animates a view's height from startHeight to targetHeight by rewriting its layout height on
 * every frame.
 */
package com.sellaza.sellaza.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ActionMenuView;
import android.widget.LinearLayout;

public class ResizeAnimation extends Animation {
    final int targetHeight;
    final LinearLayout.LayoutParams LP = new ActionMenuView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    View view;
    int startHeight;

    public ResizeAnimation(View view, int targetHeight, int startHeight) {
        this.view = view;
        this.targetHeight = targetHeight;
        this.startHeight = startHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear in the interpolated time: going from 100 to 300, a time of 0.25 gives 100 + 200 *
        // 0.25 = 150.
        int newHeight = (int) (startHeight + (targetHeight - startHeight) * interpolatedTime);
        // Changes the view's existing layout params, which must already be set; requestLayout then
        // makes the new height take effect.
        view.getLayoutParams().height = newHeight;
        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
