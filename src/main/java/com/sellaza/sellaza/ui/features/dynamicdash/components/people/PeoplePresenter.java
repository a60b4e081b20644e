/*
 * Stores the people section's title, users and config until setup sends the colored title and the
 * user list to the view. The config must be set before setup, because setup reads its
 * sectionTextColor.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.people;

import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.models.dynamicdash.ConfigModel;

import java.util.List;

import org.webpartners.meigic.presenters.MeigicPresenter;

class PeoplePresenter extends MeigicPresenter<PeopleView> {

    private List<User> people;
    private String title;
    private ConfigModel config;

    PeoplePresenter(PeopleView view) {
        super(view);
    }

    @Override
    public void setup() {
        view.showTitle(title, config.sectionTextColor);
        view.setupPager(people);
    }

    @Override
    public void destroy() {

    }

    void setPeople(List<User> people) {
        this.people = people;
    }

    void setTitle(String title) {
        this.title = title;

    }

    public void setConfig(ConfigModel config) {
        this.config = config;

    }
}
