/*
 * Turns text input into an RxJava 1 stream of strings. A BehaviorSubject is used, so each new
 * subscriber first receives the latest text. The EditText stream never completes, while the
 * SearchView stream completes on submit.
 */
package com.sellaza.sellaza.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class RxSearch {
    public static Observable<String> fromEditText(final EditText editText) {
        final BehaviorSubject<String> subject = BehaviorSubject.create();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change, including text set from code.
                subject.onNext(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return subject;
    }

    public static Observable<String> fromSearchView(final SearchView searchView) {
        final BehaviorSubject<String> subject = BehaviorSubject.create();
        // setOnQueryTextListener replaces any listener already on the view.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Completing ends the stream: subscribers get no later query changes, and the
                // submitted query itself is never emitted.
                subject.onCompleted();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                subject.onNext(newText);
                return true;
            }
        });
        return subject;
    }
}
