/*
 * Callbacks the people presenter uses to fill the horizontal list, set the colored title, and show
 * or hide the show-more link.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.people;

import com.sellaza.sellaza.domain.models.User;

import java.util.List;

import org.webpartners.meigic.views.MeigicView;

interface PeopleView extends MeigicView {

    void setupPager(List<User> people);

    void showTitle(String title, String color);

    void showShowMore();

    void hideShowMore();
}
