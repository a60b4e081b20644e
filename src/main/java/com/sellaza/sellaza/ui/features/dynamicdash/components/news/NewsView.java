/*
 * Callbacks NewsPresenter uses to drive the news view: fill the pager, show the colored title and
 * drop the page listeners.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.news;

import com.sellaza.sellaza.domain.models.dynamicdash.PostModel;

import java.util.List;

import org.webpartners.meigic.views.MeigicView;

interface NewsView extends MeigicView {

    void setupPager(List<PostModel> posts);

    void showTitle(String title, String color);

    void cleanOnPageChangeListener();
}
