/*
 * Callbacks the presenter uses to build and update the dashboard screen; DynamicDash implements
 * them.
 */
package com.sellaza.sellaza.ui.features.dynamicdash;

import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.models.dynamicdash.ConfigModel;
import com.sellaza.sellaza.domain.models.dynamicdash.PostModel;
import com.sellaza.sellaza.domain.models.dynamicdash.TagModel;

import java.util.List;

import org.webpartners.meigic.views.MeigicView;

interface DynamicDashView extends MeigicView {
    void addShare(String shareTitle, User me, ConfigModel configModel);

    /**
     * The block methods append to the block list in call order, which sets the order on screen;
     * addShare fills a separate header instead.
     */
    void addNewsBlock(String title, List<PostModel> posts, ConfigModel configModel);

    void addTagsBlock(String title, List<TagModel> tags, ConfigModel configModel);

    void addPlansBlock(String title, List<Moment> plans, ConfigModel configModel);

    void addPeopleBlock(String title, List<User> people, ConfigModel configModel);

    void addMomentsBlock(String title, List<Moment> moments, ConfigModel configModel);

    /**
     * Takes no title, unlike the other block methods.
     */
    void addStatusBlock(User user, ConfigModel configModel);

    void addHighQualityBlock(String title, List<Moment> highQuality, ConfigModel configModel);

    void showLoading();

    void hideLoading();

    void showError(String message);

    /**
     * DynamicDash shows its error text only when no blocks are on screen, while hideErrorLoadData
     * hides it unconditionally.
     */
    void showErrorLoadData();

    void hideErrorLoadData();

    void hideSwipeRefresh();
}
