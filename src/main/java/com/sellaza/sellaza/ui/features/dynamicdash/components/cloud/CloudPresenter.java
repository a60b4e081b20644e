/*
 * Stores the cloud's title, tags and config as the view sets them. On setup it pushes them back to
 * the view: first the title with the config's section colour, then the tags for the adapter.
 * Config must be set before setup runs, because setup reads its sectionTextColor.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.cloud;

import com.sellaza.sellaza.domain.models.dynamicdash.ConfigModel;
import com.sellaza.sellaza.domain.models.dynamicdash.TagModel;

import java.util.List;

import org.webpartners.meigic.presenters.MeigicPresenter;

class CloudPresenter extends MeigicPresenter<CloudView> {

    private String title;
    private List<TagModel> tags;
    private ConfigModel config;

    CloudPresenter(CloudView view) {
        super(view);
    }

    @Override
    public void setup() {
        view.showTitle(title, config.sectionTextColor);
        view.setupAdapter(tags);
    }

    @Override
    public void destroy() {

    }

    void setTitle(String title) {
        this.title = title;
    }

    void setTags(List<TagModel> tags) {
        this.tags = tags;
    }

    public void setConfig(ConfigModel config) {
        this.config = config;
    }
}
