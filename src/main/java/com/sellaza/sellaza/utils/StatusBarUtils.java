/*
 * Sets the status bar colour to R.color.app_statusbar on API 21 or later; older versions are left
 * unchanged.
 */
package com.sellaza.sellaza.utils;

import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.sellaza.sellaza.R;

public class StatusBarUtils {
    public static void tintStatusBar(Window window, Context context) {
        if (Build.VERSION.SDK_INT > 20) {
            Window w = window;
            // The window must draw system bar backgrounds and must not be translucent, or the
            // colour set below does not show.
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.setStatusBarColor(ContextCompat.getColor(context, R.color.app_statusbar));
        }
    }
}
