/*
 * Debounces text input: the observer gets the field's full text only after 5 seconds pass with no
 * further edits.
 */
package com.sellaza.sellaza.utils;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Timer;
import java.util.TimerTask;

public class AfterTextWatcherTimed implements TextWatcher {

    private AfterTextWatcherTimedObserver observer;
    private String charAccum = "";
    private Timer timer = new Timer();
    private final long delay = 5000;

    public AfterTextWatcherTimed() { }

    public AfterTextWatcherTimed observe(AfterTextWatcherTimedObserver observer) {
        this.observer = observer;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        charAccum = charSequence.toString();
    }

    @Override
    public void afterTextChanged(Editable editable) {

        // A cancelled java.util.Timer cannot schedule again, so each edit cancels the old timer,
        // dropping any pending report, and replaces it. Typing at 0s, 2s and 4s yields one report
        // at about 9s.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask(){
            @Override
            public void run() {
                // Runs on the Timer's own background thread, not the UI thread, so an observer
                // touching views must post back to the main thread. It reports charAccum as it
                // stands when the timer fires.
                observer.afterTextChanged(charAccum);
            }
        }, 5000 /* delay in ms */);
    }

    public interface AfterTextWatcherTimedObserver {
        void afterTextChanged(String s);
    }
}
