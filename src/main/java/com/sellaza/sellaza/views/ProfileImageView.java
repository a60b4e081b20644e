/*
 * Scales its drawable with a matrix so it covers the padded area; as the matrix only scales, any
 * overflow is cut off on the right or bottom.
 */
package com.sellaza.sellaza.views;

import android.content.Context;
import android.graphics.Matrix;
import android.widget.ImageView;

public class ProfileImageView extends ImageView
{
    public ProfileImageView(Context context)
    {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        recomputeImgMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Runs before the frame changes, so it still sees the old size; the onLayout call
        // afterwards picks up the new one.
        recomputeImgMatrix();
        return super.setFrame(l, t, r, b);
    }

    // Scales the drawable so that it fills the view, keeping its aspect ratio
    private void recomputeImgMatrix() {
        if (getDrawable() == null) {
            return;
        }
        final Matrix matrix = getImageMatrix();
        final float scale;
        final int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        final int drawableWidth = getDrawable().getIntrinsicWidth();
        final int drawableHeight = getDrawable().getIntrinsicHeight();
        // Example: view 100x100 and drawable 200x100 give 20000 > 10000, so scale is 1 and the
        // width overflows; a 50x100 drawable gives 5000, so scale is 2 and the height overflows.
        if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
            scale = (float) viewHeight / (float) drawableHeight;
        } else {
            scale = (float) viewWidth / (float) drawableWidth;
        }
        matrix.setScale(scale, scale);
        setImageMatrix(matrix);
    }
}
