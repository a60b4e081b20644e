/*
 * Callbacks BookmarkPresenter uses to push rows, loader state and messages to the Bookmark
 * fragment.
 */
package com.sellaza.sellaza.ui.features.likes.bookmarks;

import java.util.List;

import org.webpartners.meigic.views.MeigicView;

public interface BookmarkView extends MeigicView{
    void showResults(List results);

    void showLoading();

    void hideLoading();

    void showInfo(int message);

    void showGenericError();

    void showNoNetworkError();
}
