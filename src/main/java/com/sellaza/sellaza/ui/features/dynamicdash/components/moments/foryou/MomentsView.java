/*
 * Callbacks MomentsPresenter uses to drive the "for you" row: the coloured title, the pager of
 * moments and the show-more link's visibility.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.foryou;

import com.sellaza.sellaza.domain.models.Moment;

import java.util.List;

import org.webpartners.meigic.views.MeigicView;

interface MomentsView extends MeigicView {
    void showTitle(String title, String sectionTextColor);

    void setupPager(List<Moment> moments);

    void showShowMore();

    void hideShowMore();
}
