/*
 * Glide transformation that scales a bitmap to cover outWidth by outHeight and crops the overflow,
 * with xPercentage and yPercentage choosing which part of the overflowing side stays visible; 0.5
 * keeps the centre. transform takes a target bitmap from the pool, crop draws into it, and the
 * pooled bitmap goes back if it ended up unused. getId includes both percentages, so crops at
 * different positions are cached apart.
 */
package com.sellaza.sellaza.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class PositionedCropTransformation extends BitmapTransformation {
    /**
     * Fractions from 0 to 1 across the hidden overflow: 0 keeps the left or top edge, and 1 keeps
     * the right or bottom edge.
     */
    private float xPercentage = 0.5f, yPercentage = 0.5f;

    public PositionedCropTransformation(Context context) {
        super(context);
    }

    public PositionedCropTransformation(Context context, float x, float y) {
        super(context);
        xPercentage = x;
        yPercentage = y;
    }

    public PositionedCropTransformation(BitmapPool pool) {
        super(pool);
    }


    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = pool.get(outWidth, outHeight, toTransform.getConfig() != null
                ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
        Bitmap transformed = crop(bitmap, toTransform, outWidth, outHeight, xPercentage, yPercentage);

        // crop returns the source itself when the sizes already match, which leaves the pooled
        // bitmap unused; it then goes back to the pool, or is recycled if the pool refuses it.
        if (bitmap != null && bitmap != transformed && !pool.put(bitmap)) {
            bitmap.recycle();
        }
        return transformed;
    }

    @Override
    public String getId() {
        return "PositionedCropTransformation.com.bumptech.glide.load.resource.bitmap.x:" + xPercentage + ".y:" +
                yPercentage;
    }

    private static Bitmap crop(Bitmap recycled, Bitmap toCrop, int width, int height, float xPercentage, float yPercentage) {
        if (toCrop == null) return null;
        if (toCrop.getWidth() == width && toCrop.getHeight() == height) return toCrop;
        final float scale;
        float dx = 0, dy = 0;
        Matrix m = new Matrix();
        // For a 400x200 source into 100x100: 400*100 > 100*200, so height decides and scale is
        // 0.5. The scaled width is 200, and dx = 0.5 * (100 - 200) = -50 shifts the middle 100
        // columns into view.
        if (toCrop.getWidth() * height > width * toCrop.getHeight()) {
            scale = (float) height / (float) toCrop.getHeight();
            dx = xPercentage * (width - toCrop.getWidth() * scale);
        } else {
            scale = (float) width / (float) toCrop.getWidth();
            dy = yPercentage * (height - toCrop.getHeight() * scale);
        }
        m.setScale(scale, scale);
        m.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        Bitmap target;
        if (recycled == null) {
            target = Bitmap.createBitmap(width, height, getSafeConfig(toCrop));
        } else {
            target = recycled;
        }
        TransformationUtils.setAlpha(toCrop, target);
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toCrop, m, paint);
        return target;
    }

    private static Bitmap.Config getSafeConfig(Bitmap bitmap) {
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }
}
