/*
 * Lets the user report a moment with a chosen reason. execute registers the callbacks and shows a
 * ComplainDialog labelled with the nickname. Only when the dialog's Callback.finish delivers a
 * reason does the complain request go to the mediator, with this use case as subscriber. If the
 * dialog never calls finish, neither callback fires.
 */
package com.sellaza.sellaza.domain.usecases.moment;

import androidx.fragment.app.FragmentManager;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.usecases.UseCase;
import com.sellaza.sellaza.utils.Callback;
import com.sellaza.sellaza.views.dialogs.ComplainDialog;

import rx.functions.Action1;

public class ComplainMomentUseCase extends UseCase<Object> {
    private int momentId;
    private String nickname;
    private FragmentManager fragmentManager;

    /**
     * The FragmentManager is kept solely to show the dialog later in execute.
     */
    public ComplainMomentUseCase(FragmentManager fragmentManager, int momentId, String nickname) {
        this.fragmentManager = fragmentManager;
        this.momentId = momentId;
        this.nickname = nickname;
    }

    @Override
    public void execute(final Action1<Object> success, final Action1<Throwable> failure) {
        super.execute(success, failure);
        ComplainDialog complainDialog = new ComplainDialog(nickname, new Callback() {
            @Override
            public void finish(String complainReason) {
                // ComplainMomentUseCase.this is needed because a plain this here would be the
                // anonymous Callback, not the subscriber.
                SellazaApplication.getDataStoreMediator().complainMoment(momentId, complainReason).subscribe(ComplainMomentUseCase.this);
            }
        });
        // The string is the fragment tag under which the FragmentManager registers the dialog.
        complainDialog.show(fragmentManager, "complain!");
    }
}
