/*
 * Stores the row's title, moments and config as the Moments view sets them. On setup it shows the
 * title in the config's section colour and then builds the pager from the moments. Config must be
 * non-null by then.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.foryou;

import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.dynamicdash.ConfigModel;

import java.util.List;

import org.webpartners.meigic.presenters.MeigicPresenter;

class MomentsPresenter extends MeigicPresenter<MomentsView> {

    private String title;
    private List<Moment> moments;
    private ConfigModel config;

    MomentsPresenter(MomentsView view) {
        super(view);
    }

    @Override
    public void setup() {
        view.showTitle(title, config.sectionTextColor);
        view.setupPager(moments);
    }

    @Override
    public void destroy() {

    }

    void setTitle(String title) {
        this.title = title;
    }

    void setMoments(List<Moment> moments) {
        this.moments = moments;
    }

    public void setConfig(ConfigModel config) {
        this.config = config;
    }
}
