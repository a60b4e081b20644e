/*
 * Converts between dp and px with the display density of the context's resources, rounding to the
 * nearest whole pixel.
 */
package com.sellaza.sellaza.utils;

import android.content.Context;

/**
 * Conversions between density-independent pixels and screen pixels.
 */
public final class Scale {

    private Scale() {
    }

    public static int pxFromDp(Context context, float dp) {
        // At density 2.75, 10 dp gives round(27.5) = 28 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, int dp) {
        return pxFromDp(context, dp);
    }

    public static int dpFromPx(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
