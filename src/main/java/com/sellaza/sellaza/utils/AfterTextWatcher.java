/*
 * Passes the full current text of a field to an observer after each edit, using a text watcher.
 */
package com.sellaza.sellaza.utils;

import android.text.Editable;
import android.text.TextWatcher;

public class AfterTextWatcher implements TextWatcher {

    private AfterTextWatcherObserver observer;
    private String charAccum = "";

    public AfterTextWatcher observe(AfterTextWatcherObserver observer) {
        this.observer = observer;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Stores the whole text as it stands after the change, not only the changed span.
        // afterTextChanged can then hand the observer a plain String.
        charAccum = charSequence.toString();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Fires on every edit, including programmatic ones. observe must have been called first,
        // since observer is not null-checked.
        observer.afterTextChanged(charAccum);
    }

    public interface AfterTextWatcherObserver {
        void afterTextChanged(String s);
    }
}
