/*
 * Forwards every scroll position change of a NestedScrollView to one optional
 * OnScrollViewListener, passing itself along with the new and previous horizontal and vertical
 * offsets.
 */
package com.sellaza.sellaza.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class ObservableScrollView extends NestedScrollView {
    private OnScrollViewListener mOnScrollViewListener;

    public static interface OnScrollViewListener {
        public void onScrollChanged(ObservableScrollView observableScrollView,
                int l, int t, int oldl, int oldt);
    }

    /**
     * Only one listener is kept; a later call replaces it and null removes it.
     */
    public void setOnScrollViewListener(
            OnScrollViewListener onScrollViewListener) {
        this.mOnScrollViewListener = onScrollViewListener;
    }

    public ObservableScrollView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        // With no listener set, scrolling works as usual; the listener runs before the superclass
        // handles the change.
        if (mOnScrollViewListener != null) {
            mOnScrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }

        super.onScrollChanged(l, t, oldl, oldt);
    }
}
