/*
 * The calls PlansPresenter makes on the plans section: set the title colour and text, build the
 * pager, and show or hide the show-more link.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.plans;

import com.sellaza.sellaza.domain.models.Moment;

import java.util.List;

import org.webpartners.meigic.views.MeigicView;

interface PlansView extends MeigicView {
    void showTitle(String title, String sectionTextColor);

    void setupPager(List<Moment> plans);

    void showShowMore();

    void hideShowMore();
}
