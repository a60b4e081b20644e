/*
 * Displays the dashboard as a vertical stack of content blocks that the presenter appends one by
 * one, plus a share header in its own container. initView inflates and binds the layout, then sets
 * up the loader and the pull-to-refresh listener. onStart reloads only when the stored refresh
 * flag is set, and it clears both containers first because every add method appends rather than
 * replaces. The presenter toggles the loading, error and refresh indicators through the
 * DynamicDashView callbacks. The refresh flag in Preferences is the state shared between this
 * fragment and the presenter.
 */
package com.sellaza.sellaza.ui.features.dynamicdash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.models.dynamicdash.ConfigModel;
import com.sellaza.sellaza.domain.models.dynamicdash.PostModel;
import com.sellaza.sellaza.domain.models.dynamicdash.TagModel;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;
import com.sellaza.sellaza.ui.features.dynamicdash.components.cloud.Cloud;
import com.sellaza.sellaza.ui.features.dynamicdash.components.moments.foryou.Moments;
import com.sellaza.sellaza.ui.features.dynamicdash.components.moments.highquality.HighQuality;
import com.sellaza.sellaza.ui.features.dynamicdash.components.news.News;
import com.sellaza.sellaza.ui.features.dynamicdash.components.people.People;
import com.sellaza.sellaza.ui.features.dynamicdash.components.plans.Plans;
import com.sellaza.sellaza.ui.features.dynamicdash.components.share.Share;
import com.sellaza.sellaza.ui.features.dynamicdash.components.status.Status;
import com.sellaza.sellaza.utils.Scale;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.sellaza.sellaza.views.progressbar.FZProgressBar;

import java.util.List;

import org.webpartners.meigic.views.MeigicFragment;

public class DynamicDash extends MeigicFragment<DynamicDashPresenter, DynamicDashView> implements DynamicDashView {

    /**
     * Block type codes, shared by the presenter's section mapping and the adapter's view-type
     * switch; the presenter never maps a section to BLOCK_TYPE_STATUS and adds that block
     * directly.
     */
    public static final int BLOCK_TYPE_NEWS = 0;
    public static final int BLOCK_TYPE_TAGS = 1;
    public static final int BLOCK_TYPE_PLANS = 2;
    public static final int BLOCK_TYPE_PEOPLE = 3;
    public static final int BLOCK_TYPE_MOMENTS = 4;
    public static final int BLOCK_TYPE_STATUS = 5;
    public static final int BLOCK_TYPE_HIGH_QUALITY = 6;

    @BindView(R.id.feature_dynamic_dash_recycler_swipe_refresh)
    SwipeRefreshLayout featureSwipeRefreshDynamicDashRecycler;

    @BindView(R.id.feature_dynamic_dash_content_share)
    FrameLayout featureDynamicDashContentShare;

    @BindView(R.id.feature_dynamic_dash_linear_layout_content)
    LinearLayout featureDynamicDashLinearLayoutContent;

    @BindView(R.id.loader_view)
    View loaderView;

    @BindView(R.id.loader_text)
    TextView loaderText;

    @BindView(R.id.loader)
    FZProgressBar loader;

    @BindView(R.id.message_error_view)
    TextView messageErrorView;

    private DynamicDashAdapter adapter;

    @Override
    protected DynamicDashPresenter initPresenter() {
        // The presenter receives this fragment as its view, so its callbacks land in the add, show
        // and hide methods below.
        return new DynamicDashPresenter(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feature_dynamicdash, container, false);
        ButterKnife.bind(this, view);

        // The moment-creation button is hidden here only when the host is DashboardActivity; the
        // debug screen hides its own moment view instead.
        if (getContext() instanceof DashboardActivity) {
            ((DashboardActivity) getContext()).hideMomentCreationButtonLayout();
        }

        loaderText.setText(R.string.ui_features_dynamicdash_loader_text);
        // Sizes are given in dp and converted to pixels so the bar looks the same across screen
        // densities; the last argument holds the gradient_start and gradient_end colours.
        loader.bar_config(
                (int) Scale.pxFromDp(getContext(), 3f),
                (int) Scale.pxFromDp(getContext(), 170f),
                (int) Scale.pxFromDp(getContext(), 3f),
                ContextCompat.getColor(getContext(), R.color.profile_background),
                new int[]{
                        ContextCompat.getColor(getContext(), R.color.gradient_start),
                        ContextCompat.getColor(getContext(), R.color.gradient_end)
                }
        );

        // The flag is set before clearing so that, if the reload fails or never completes, the
        // next onStart still reloads; the presenter resets it to false only on success.
        featureSwipeRefreshDynamicDashRecycler.setOnRefreshListener(() -> {
            Preferences.saveBoolean(Preferences.NEED_REFRESH_DYNAMIC_DASHBOARD, true);
            cleanViewLinearLayoutContent();
            // swipeRefresh skips the full-screen loader, because the swipe spinner already shows
            // progress.
            presenter.swipeRefresh();
        });
        featureSwipeRefreshDynamicDashRecycler.setColorSchemeResources(R.color.swipe_refresh_dark, R.color.swipe_refresh_light);

        return view;
    }

    @Override
    public void showLoading() {
        // These null checks cover calls that arrive after DynamicDash_ViewBinding.unbind has
        // cleared the bound views.
        if (loaderView != null) {
            loaderView.setVisibility(View.VISIBLE);
        }
        if (loader != null) {
            loader.animation_start(FZProgressBar.Mode.INDETERMINATE);
        }
    }

    @Override
    public void hideLoading() {
        if (loader != null) {
            loader.animation_stop();
        }
        if (loaderView != null) {
            loaderView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String message) {
        // Without a context or root view no snackbar can be shown, so the call does nothing; a
        // null message is also dropped.
        if (message != null && getContext() != null && getView() != null) {
            new WPSnackbar(getContext())
                    .make(getView(), message, -1)
                    .show();
        }
    }

    @Override
    public void addShare(String shareTitle, User me, ConfigModel configModel) {
        Share share = Share.build(getContext());
        share.setTitle(shareTitle);
        share.setMe(me);
        share.setConfig(configModel);

        // The share header goes into its own FrameLayout, apart from the block list, so
        // showErrorLoadData does not count it as a block.
        featureDynamicDashContentShare.addView(share);
    }

    @Override
    public void addNewsBlock(String title, List<PostModel> posts, ConfigModel configModel) {
        News news = News.build(getContext());
        news.setTitle(title);
        news.setPosts(posts);
        news.setConfig(configModel);

        // Blocks appear in the order of the calls, and the presenter makes these calls in the
        // order of config.sectionOrder.
        featureDynamicDashLinearLayoutContent.addView(news);
    }

    @Override
    public void addTagsBlock(String title, List<TagModel> tags, ConfigModel configModel) {
        Cloud cloud = Cloud.build(getContext());
        cloud.setTitle(title);
        cloud.setTags(tags);
        cloud.setConfig(configModel);

        featureDynamicDashLinearLayoutContent.addView(cloud);
    }

    @Override
    public void addPlansBlock(String title, List<Moment> plans, ConfigModel configModel) {
        Plans planBlock = Plans.build(getContext());
        planBlock.setTitle(title);
        planBlock.setPlans(plans);
        planBlock.setConfig(configModel);

        featureDynamicDashLinearLayoutContent.addView(planBlock);
    }

    @Override
    public void addPeopleBlock(String title, List<User> people, ConfigModel configModel) {
        People peopleBlock = People.build(getContext());
        peopleBlock.setTitle(title);
        peopleBlock.setPeople(people);
        peopleBlock.setConfig(configModel);

        featureDynamicDashLinearLayoutContent.addView(peopleBlock);
    }

    @Override
    public void addMomentsBlock(String title, List<Moment> moments, ConfigModel configModel) {
        Moments momentsBlock = Moments.build(getContext());
        momentsBlock.setTitle(title);
        momentsBlock.setMoments(moments);
        momentsBlock.setConfig(configModel);

        featureDynamicDashLinearLayoutContent.addView(momentsBlock);

    }

    @Override
    public void addStatusBlock(User me, ConfigModel configModel) {
        Status status = Status.build(getContext());
        // The status block takes no title; its boxes are filled from the current user.
        status.setInfoBoxes(me);
        status.setConfig(configModel);

        featureDynamicDashLinearLayoutContent.addView(status);
    }

    @Override
    public void addHighQualityBlock(String title, List<Moment> highQuality, ConfigModel configModel) {
        HighQuality highQualityBlock = HighQuality.build(getContext());
        highQualityBlock.setTitle(title);
        highQualityBlock.setMoments(highQuality);
        highQualityBlock.setConfig(configModel);

        featureDynamicDashLinearLayoutContent.addView(highQualityBlock);
    }

    @Override
    public void showErrorLoadData() {
        // The error text appears only when no blocks are shown.
        if (featureDynamicDashLinearLayoutContent.getChildCount() == 0) {
            messageErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideErrorLoadData() {
        // The presenter calls this after each successful load, so an error shown earlier
        // disappears once data arrives.
        messageErrorView.setVisibility(View.GONE);
    }

    @Override
    public void hideSwipeRefresh() {
        // Stops the pull-to-refresh spinner; the presenter calls this on both success and failure,
        // so the spinner stops after either outcome.
        featureSwipeRefreshDynamicDashRecycler.setRefreshing(false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The flag defaults to true, so a first start with nothing stored loads the dashboard;
        // after a successful load the flag is false, and returning to the fragment keeps the
        // existing blocks.
        boolean needRefreshDynamicDashboard = Preferences.loadBoolean(Preferences.NEED_REFRESH_DYNAMIC_DASHBOARD, true);
        if (needRefreshDynamicDashboard) {
            cleanViewLinearLayoutContent();
            presenter.obtainDashboardInfo(false);
        }
    }

    /**
     * Empties both the share header and the block list; this is needed before every reload,
     * otherwise each add call would stack duplicate blocks under the old ones.
     */
    private void cleanViewLinearLayoutContent() {
        featureDynamicDashContentShare.removeAllViews();
        featureDynamicDashLinearLayoutContent.removeAllViews();
    }
}
