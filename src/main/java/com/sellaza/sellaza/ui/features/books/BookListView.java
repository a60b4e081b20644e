/*
 * Callbacks the presenter uses to drive the book list screen: results, search heading states,
 * loader visibility and error messages.
 */
package com.sellaza.sellaza.ui.features.books;

import com.sellaza.sellaza.domain.models.BookModel;

import java.util.ArrayList;

import org.webpartners.meigic.views.MeigicView;

public interface BookListView extends MeigicView {

    void showResults(ArrayList<BookModel> response);
    void showSearchSuccess(int count, String query);
    void showSearchError(String query);
    void showSearchEmpty();

    void showLoading();
    void hideLoading();

    void showError();
    void showError(String message);

}
