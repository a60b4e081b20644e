/*
 * Sends a complaint about a user with the given category; any success calls finish and any error
 * calls errorAction, with no inspection of the error or its status.
 */
package com.sellaza.sellaza.ui.helpers;

import androidx.fragment.app.FragmentManager;

import com.sellaza.sellaza.domain.usecases.profile.ComplainProfileUseCase;

import rx.functions.Action0;

public class ComplainProfileDialogHelper {
    private FragmentManager fragmentManager;
    private int userId;
    private String category;

    public ComplainProfileDialogHelper(FragmentManager fragmentManager, int userId, String category) {
        this.fragmentManager = fragmentManager;
        this.userId = userId;
        this.category = category;
    }

    public void execute(Action0 finish, Action0 errorAction) {
        new ComplainProfileUseCase(fragmentManager, userId, category).execute(moment -> finish.call(), onError -> errorAction.call());
    }
}
