/*
 * Sends a notification preference, fixed at construction, through the data store mediator. The
 * result type is plain Object, so the success action gets whatever the mediator emits; execute
 * runs the base setup, then subscribes this use case.
 */
package com.sellaza.sellaza.domain.usecases.settings;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.NotificationPreference;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class UpdateNotificationUseCase extends UseCase<Object> {
    private NotificationPreference preference;

    public UpdateNotificationUseCase(NotificationPreference preference) {
        this.preference = preference;
    }

    @Override
    public void execute(Action1<Object> onNextAction, Action1<Throwable> onErrorAction) {
        super.execute(onNextAction, onErrorAction);
        SellazaApplication.getDataStoreMediator().updateNotificationPreference(preference).subscribe(this);
    }
}
