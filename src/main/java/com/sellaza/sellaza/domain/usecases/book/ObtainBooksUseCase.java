/*
 * Lists books, either the popular ones or a search result, and passes them to the execute
 * callbacks. Calling search before execute selects the search path; otherwise query stays null and
 * the popular list is requested.
 */
package com.sellaza.sellaza.domain.usecases.book;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.BookModel;
import com.sellaza.sellaza.domain.usecases.UseCase;

import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class ObtainBooksUseCase extends UseCase<List<BookModel>> {

    private HashMap<String, String> query;

    /**
     * Builds a fresh query on each call, so only the last term counts, and it always asks for page
     * 1 of 20 results.
     */
    public ObtainBooksUseCase search(String search) {
        this.query = new HashMap<>();
        this.query.put("query", search);
        this.query.put("page", "1");
        this.query.put("page_size", "20");

        return this;
    }

    @Override
    public void execute(Action1<List<BookModel>> onSuccess, Action1<Throwable> onError) {
        super.execute(onSuccess, onError);
        if (this.query == null) {
            SellazaApplication.getDataStoreMediator().listPopularBooks().subscribe(this);
        } else {
            SellazaApplication.getDataStoreMediator().getBookSearch(this.query).subscribe(this);
        }
    }
}
