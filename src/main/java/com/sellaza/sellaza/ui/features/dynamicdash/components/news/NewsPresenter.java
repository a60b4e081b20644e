/*
 * Holds the news title, posts and config until setup pushes them to the view, and destroy detaches
 * the pager's page listeners. The config must be set before setup, because setup reads its
 * sectionTextColor.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.news;

import com.sellaza.sellaza.domain.models.dynamicdash.ConfigModel;
import com.sellaza.sellaza.domain.models.dynamicdash.PostModel;

import java.util.List;

import org.webpartners.meigic.presenters.MeigicPresenter;

class NewsPresenter extends MeigicPresenter<NewsView> {

    private List<PostModel> posts;
    private String title;
    private ConfigModel config;

    NewsPresenter(NewsView view) {
        super(view);
    }

    @Override
    public void setup() {
        view.showTitle(title, config.sectionTextColor);
        // A null posts list is accepted, because the adapter turns it into zero pages.
        view.setupPager(posts);
    }

    @Override
    public void destroy() {
        view.cleanOnPageChangeListener();
    }

    void setPosts(List<PostModel> posts) {
        this.posts = posts;
    }

    void setTitle(String title) {
        this.title = title;

    }

    public void setConfig(ConfigModel config) {
        this.config = config;

    }
}
