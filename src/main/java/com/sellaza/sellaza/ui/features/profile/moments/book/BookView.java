/*
 * Adds to MomentView the calls BookPresenter makes to show or hide the text and hashtags, show the
 * like state and show the book's cover, title and author.
 */
package com.sellaza.sellaza.ui.features.profile.moments.book;

import com.sellaza.sellaza.ui.features.profile.moments.MomentView;

public interface BookView extends MomentView {
    void showText(String text);
    void showHashtags(String hashtags);
    void hideText();
    void hideHashtags();
    void showLike(boolean isLike);
    void showBook(String title, String author, String coverUrl);
}
