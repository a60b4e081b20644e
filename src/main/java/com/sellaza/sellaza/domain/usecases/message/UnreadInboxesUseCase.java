/*
 * Fetches the unread-inbox counter and delivers each emitted InboxCounter through the base UseCase
 * callbacks.
 */
package com.sellaza.sellaza.domain.usecases.message;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.InboxCounter;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class UnreadInboxesUseCase extends UseCase<InboxCounter> {

    @Override
    public void execute(final Action1<InboxCounter> success, final Action1<Throwable> failure) {
        // The base execute receives the callbacks before this object is subscribed as the stream's
        // subscriber.
        super.execute(success, failure);
        SellazaApplication.getDataStoreMediator().unreadInboxes().subscribe(this);
    }
}
