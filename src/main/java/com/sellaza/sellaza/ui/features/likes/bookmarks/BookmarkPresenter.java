/*
 * Loads pages of rows and relays results, loader state and errors to the BookmarkView. setup
 * registers the error handlers and fetches the first page, and each later downloadBookmarks call
 * fetches the next.
 */
package com.sellaza.sellaza.ui.features.likes.bookmarks;

import com.sellaza.sellaza.data.datastores.net.NetErrorResolver;
import com.sellaza.sellaza.domain.usecases.moment.ObtainAllBookmarksUseCase;

import java.util.HashMap;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.functions.Action1;

public class BookmarkPresenter extends MeigicPresenter<BookmarkView> {
    private HashMap<String, Action1<String>> errors = new HashMap<>();
    private int PAGE = 1;
    private String PAGE_SIZE = String.valueOf(20);

    public BookmarkPresenter(BookmarkView view) {
        super(view);
    }

    @Override public void setup() {
        errors.put("network", s -> view.showNoNetworkError());
        errors.put("generic", s -> view.showGenericError());
        downloadBookmarks();
    }

    @Override public void destroy() {

    }

    public void downloadBookmarks() {
        if (PAGE == 1)
            this.view.showLoading();

        // The page number is read and then incremented, so successive calls request pages 1, 2, 3
        // and so on with 20 rows each; only page 1 shows the loader.
        new ObtainAllBookmarksUseCase(String.valueOf(PAGE++), PAGE_SIZE).execute(bookmarks -> {
            this.view.showResults(bookmarks);
            this.view.hideLoading();
        }, throwable -> {
            this.view.hideLoading();
            new NetErrorResolver(errors, throwable).execute();
        });
    }
}
