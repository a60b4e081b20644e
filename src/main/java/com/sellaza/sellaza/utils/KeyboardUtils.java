package com.sellaza.sellaza.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * Hides the soft keyboard from the focused view, or from the window when nothing has focus.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideKeyboard(activity, view);
    }

    public static void hideKeyboard(Activity activity, View focused) {
        hideKeyboard((Context) activity, focused);
    }

    /**
     * The view only supplies a window token, so a view that is not attached (e.g. a new EditText)
     * falls back to the activity's current focus when the context is an activity.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        if (view.getWindowToken() == null && context instanceof Activity && ((Activity) context).getCurrentFocus() != null) {
            view = ((Activity) context).getCurrentFocus();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
