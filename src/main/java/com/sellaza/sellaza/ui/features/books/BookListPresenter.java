/*
 * Loads popular books and runs searches for the book list screen, reporting progress, results and
 * failures to BookListView. Failures go to NetErrorResolver along with a map of handlers keyed by
 * error kind; setup fills that map and destroy empties it.
 */
package com.sellaza.sellaza.ui.features.books;

import com.sellaza.sellaza.data.datastores.net.NetErrorResolver;
import com.sellaza.sellaza.domain.models.BookModel;
import com.sellaza.sellaza.domain.usecases.book.ObtainBooksUseCase;

import java.util.ArrayList;
import java.util.HashMap;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.functions.Action1;

public class BookListPresenter extends MeigicPresenter<BookListView> {

    private HashMap<String, Action1<String>> errors;

    public BookListPresenter(BookListView view) {
        super(view);
        errors = new HashMap<>();
    }

    @Override
    public void setup() {
        // Both error kinds show the same generic message; the map is filled before the first load,
        // so that a failure of that load can be handled.
        errors.put("generic", (error) -> view.showError());
        errors.put("network", (error) -> view.showError());
        getPopularBooks();
    }

    @Override
    public void destroy() {
        errors.clear();
    }

    /**
     * Shows the loader first and hides it on both success and failure, before passing on the
     * results or the error.
     */
    public void getPopularBooks() {
        view.showLoading();
        new ObtainBooksUseCase().execute((response) -> {
                    view.hideLoading();
                    view.showResults((ArrayList<BookModel>) response);
                },
                (throwable) -> {
                    view.hideLoading();
                    new NetErrorResolver(errors, throwable).execute();
                });
    }

    /** Incremented for each search; only callbacks of the latest search update the view. */
    private int searchGeneration;

    public void searchBooks(String query) {
        if (query.trim().isEmpty()) {
            view.showSearchEmpty();
        } else {
            // Example: searches for "ab" and then "abc" take generations 1 and 2; if the reply for
            // "ab" arrives last, its check fails and it is ignored.
            final int generation = ++searchGeneration;
            new ObtainBooksUseCase().search(query).execute((response) -> {
                        if (generation != searchGeneration) return;
                        view.hideLoading();
                        view.showSearchSuccess(response.size(), query);
                        view.showResults((ArrayList<BookModel>) response);
                    },
                    (throwable) -> {
                        if (generation != searchGeneration) return;
                        view.hideLoading();
                        view.showSearchError(query);
                        new NetErrorResolver(errors, throwable).execute();
                    });
        }
    }

}
