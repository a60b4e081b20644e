/*
 * Loads the dashboard data and tells the view which blocks to add and when to show or hide the
 * loading and error states. obtainDashboardInfo runs ObtainDashboardUseCase with a success
 * callback and a failure callback. On success it adds the share header and the status block, then
 * one block for each entry of config.sectionOrder through addView. Both outcomes record in
 * Preferences whether the fragment's next onStart must reload.
 */
package com.sellaza.sellaza.ui.features.dynamicdash;

import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.dynamicdash.ConfigModel;
import com.sellaza.sellaza.domain.models.dynamicdash.DashboardModel;
import com.sellaza.sellaza.domain.usecases.dashboard.ObtainDashboardUseCase;

import org.webpartners.meigic.presenters.MeigicPresenter;

class DynamicDashPresenter extends MeigicPresenter<DynamicDashView> {
    DynamicDashPresenter(DynamicDashView view) {
        super(view);
    }

    public void obtainDashboardInfo(boolean swipeRefresh){
        // A swipe refresh already shows its own spinner, so the full-screen loader is used only
        // for plain loads.
        if (!swipeRefresh) {
            view.showLoading();
        }
        new ObtainDashboardUseCase().execute(dashboardModel -> {
            view.addShare(dashboardModel.shareTitle, dashboardModel.me, dashboardModel.config);
            view.addStatusBlock(dashboardModel.me, dashboardModel.config);

            // Blocks are added in the order of sectionOrder; a section listed twice is added
            // twice, and each block is appended after the share and status calls above.
            for (String section : dashboardModel.config.sectionOrder) {
                addView(dashboardModel, section, dashboardModel.config);
            }

            view.hideErrorLoadData();
            view.hideLoading();
            view.hideSwipeRefresh();
            // Clearing the flag makes later onStart calls keep the current blocks instead of
            // reloading.
            Preferences.saveBoolean(Preferences.NEED_REFRESH_DYNAMIC_DASHBOARD, false);
        }, (e) -> {
            view.hideLoading();
            view.hideSwipeRefresh();
            // The error text appears only if no blocks are present, which is the case when the
            // failed load followed a clear.
            view.showErrorLoadData();
            if (e != null)
                view.showError(e.getMessage());
            // Leaves the flag set so the next onStart retries the load.
            Preferences.saveBoolean(Preferences.NEED_REFRESH_DYNAMIC_DASHBOARD, true);
        });
    }

    private void addView(DashboardModel dashboardModel, String section, ConfigModel configModel) {
        // -1 marks an unknown section name; it matches no case below, so such a section is
        // skipped.
        int type = -1;
        switch (section) {
            case "plans":
                type = DynamicDash.BLOCK_TYPE_PLANS;
                break;
            case "blog":
                type = DynamicDash.BLOCK_TYPE_NEWS;
                break;
            case "for_you":
                type = DynamicDash.BLOCK_TYPE_MOMENTS;
                break;
            case "nearby_users":
                type = DynamicDash.BLOCK_TYPE_PEOPLE;
                break;
            case "hashtags":
                type = DynamicDash.BLOCK_TYPE_TAGS;
                break;
            case "high_quality":
                type = DynamicDash.BLOCK_TYPE_HIGH_QUALITY;
                break;
        }

        switch (type) {
            case DynamicDash.BLOCK_TYPE_NEWS:
                // Each block is added only when its list is non-null and non-empty, so a listed
                // section with no data leaves no gap.
                if (dashboardModel.postModels != null && dashboardModel.postModels.size() > 0) {
                    view.addNewsBlock(dashboardModel.newsTitle, dashboardModel.postModels, configModel);
                }
                break;
            case DynamicDash.BLOCK_TYPE_PLANS:
                if (dashboardModel.planModels != null && dashboardModel.planModels.size() > 0) {
                    view.addPlansBlock(dashboardModel.plansTitle, dashboardModel.planModels, configModel);
                }
                break;
            case DynamicDash.BLOCK_TYPE_MOMENTS:
                if (dashboardModel.momentsModels != null && dashboardModel.momentsModels.size() > 0) {
                    view.addMomentsBlock(dashboardModel.momentsTitle, dashboardModel.momentsModels, configModel);
                }
                break;
            case DynamicDash.BLOCK_TYPE_TAGS:
                if (dashboardModel.tagModels != null && dashboardModel.tagModels.size() > 0) {
                    view.addTagsBlock(dashboardModel.tagsTitle, dashboardModel.tagModels, configModel);
                }
                break;
            case DynamicDash.BLOCK_TYPE_PEOPLE:
                if (dashboardModel.peopleModels != null && dashboardModel.peopleModels.size() > 0) {
                    view.addPeopleBlock(dashboardModel.peopleTitle, dashboardModel.peopleModels, configModel);
                }
                break;
            case DynamicDash.BLOCK_TYPE_HIGH_QUALITY:
                if (dashboardModel.highQualityMomentsModels != null && dashboardModel.highQualityMomentsModels.size() > 0) {
                    view.addHighQualityBlock(dashboardModel.highQualityMomentsTitle, dashboardModel.highQualityMomentsModels, configModel);
                }
                break;
        }
    }

    public void swipeRefresh() {
        obtainDashboardInfo(true);
    }

    @Override
    public void setup() {

    }

    @Override
    public void destroy() {

    }
}
