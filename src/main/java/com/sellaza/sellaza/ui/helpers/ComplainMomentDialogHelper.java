/*
 * Sends a complaint about a moment with the given category and reports the outcome through one of
 * two callbacks. Success calls finish; an error also calls finish when it is a RetrofitError whose
 * HTTP response has status 201, and every other error calls errorAction.
 */
package com.sellaza.sellaza.ui.helpers;

import androidx.fragment.app.FragmentManager;

import com.sellaza.sellaza.domain.usecases.moment.ComplainMomentUseCase;

import retrofit.RetrofitError;

import rx.functions.Action0;

public class ComplainMomentDialogHelper {
    private FragmentManager fragmentManager;
    private int momentId;
    private String category;

    public ComplainMomentDialogHelper(FragmentManager fragmentManager, int momentId, String category) {
        this.fragmentManager = fragmentManager;
        this.momentId = momentId;
        this.category = category;
    }

    public void execute(Action0 finish, Action0 errorAction) {
                new ComplainMomentUseCase(fragmentManager, momentId, category).execute(
                        moment ->
                                finish.call()
                        , onError -> {
                            if (onError instanceof RetrofitError) {
                                RetrofitError e = (RetrofitError) onError;
                                // A RetrofitError without a response, or with any status other
                                // than 201, counts as a failure.
                                if (e.getResponse() != null && e.getResponse().getStatus() == 201) {
                                    finish.call();
                                } else {
                                    errorAction.call();
                                }
                            } else {
                                errorAction.call();
                            }
                        });
    }
}
