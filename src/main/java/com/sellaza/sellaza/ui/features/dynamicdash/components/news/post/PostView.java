/*
 * Callbacks PostPresenter uses to show a post's title and make its url tappable.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.news.post;

import org.webpartners.meigic.views.MeigicView;

interface PostView extends MeigicView {
    void showTitle(String title);

    void addUrl(String url);
}
