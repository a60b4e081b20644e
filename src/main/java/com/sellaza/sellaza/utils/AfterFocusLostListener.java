/*
 * Tells an observer when a view loses focus it previously had, ignoring focus-loss events that
 * were not preceded by gaining focus.
 */
package com.sellaza.sellaza.utils;

import android.view.View;

public class AfterFocusLostListener implements View.OnFocusChangeListener {

    private AfterFocusLostListenerObserver observer;
    private boolean hasPrevFocus;

    public AfterFocusLostListener observe(AfterFocusLostListenerObserver observer) {
        this.observer = observer;
        return this;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // hasPrevFocus starts false, so an initial unfocused event never fires. observe must be
        // called before the first real loss, because observer is dereferenced without a check.
        if(hasPrevFocus && !hasFocus)
            observer.afterFocusLost();
        hasPrevFocus = hasFocus;
    }

    public interface AfterFocusLostListenerObserver {
        void afterFocusLost();
    }
}
