/*
 * Fetches one book by its id through the application's data store mediator. This use case
 * subscribes itself so that results and errors reach the callbacks passed to execute.
 */
package com.sellaza.sellaza.domain.usecases.book;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.BookModel;
import com.sellaza.sellaza.domain.usecases.UseCase;

import rx.functions.Action1;

public class ObtainBookUseCase extends UseCase<BookModel> {
    private String bookId;

    public ObtainBookUseCase(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public void execute(Action1<BookModel> onSuccess, Action1<Throwable> onError) {
        // The base class receives the callbacks before the subscription is made.
        super.execute(onSuccess, onError);
        SellazaApplication.getDataStoreMediator().getBook(this.bookId)
            .subscribe(this);
    }
}
