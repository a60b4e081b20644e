/*
 * Attaches a click listener to moment_unlock_button. Each click starts a new
 * AllowUnlockMomentUseCase with one and two and passes its result to the given callbacks.
 */
package com.sellaza.sellaza.ui.features.profile.moments.helpers;

import android.view.View;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.usecases.moment.AllowUnlockMomentUseCase;

import rx.functions.Action1;

public class MomentUnlockHelper {

    private View view;

    public MomentUnlockHelper(View view) {
        this.view = view;
    }

    public void execute(int one, int two, Action1<Object> onSuccess, Action1<Throwable> onError) {
        // Calling execute again replaces this listener, so only the latest arguments are used.
        view.findViewById(R.id.moment_unlock_button).setOnClickListener(v -> {
            new AllowUnlockMomentUseCase(one, two).execute(onSuccess, onError);
        });
    }

}
