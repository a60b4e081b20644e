/*
 * Holds the title, plan list and config that Plans passes in, and on setup shows the title in the
 * config's section text colour and builds the pager. Setup reads all three, so the setters must
 * run first.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.plans;

import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.dynamicdash.ConfigModel;

import java.util.List;

import org.webpartners.meigic.presenters.MeigicPresenter;

class PlansPresenter extends MeigicPresenter<PlansView> {

    private ConfigModel config;
    private List<Moment> plans;
    private String title;


    PlansPresenter(PlansView view) {
        super(view);
    }

    @Override
    public void setup() {
        // config is dereferenced, so a missing config makes setup throw.
        view.showTitle(title, config.sectionTextColor);
        // A null plans list gives the pager zero cells, because getItemCount returns 0 for null.
        view.setupPager(plans);
    }

    @Override
    public void destroy() {

    }

    void setTitle(String title) {
        this.title = title;
    }

    void setPlans(List<Moment> plans) {
        this.plans = plans;
    }

    public void setConfig(ConfigModel config) {
        this.config = config;
    }
}
