/*
 * Gates touch handling with a single flag: while it is false the pager neither takes touches from
 * its children nor handles them itself, so drags never change the page, yet the page content still
 * gets its touches. Paging starts out enabled.
 */
package com.sellaza.sellaza.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off; setCurrentItem still works while it is off.
 */
public class CustomViewPagingEnabled extends ViewPager {

    private boolean pagingEnabled = true;

    public CustomViewPagingEnabled(Context context) {
        super(context);
    }

    public CustomViewPagingEnabled(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // && short-circuits, so while paging is off the ViewPager's own handling never sees the
        // event.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }
}
