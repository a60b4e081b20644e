/*
 * Shows a titled tag cloud: a coloured title above a RecyclerView whose FlowLayoutManager wraps
 * tag chips into left-aligned rows. The public setters only hand title, tags and config to
 * CloudPresenter, which stores them. When the presenter's setup runs, it calls back showTitle and
 * setupAdapter, so those values must be set first. Tapping a chip sends a marketing event and
 * opens the dashboard feeds filtered by that tag, so the hosting context must be a
 * DashboardActivity.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.cloud;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.dynamicdash.ConfigModel;
import com.sellaza.sellaza.domain.models.dynamicdash.TagModel;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;
import com.xiaofeng.flowlayoutmanager.Alignment;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import java.util.List;

import org.webpartners.meigic.views.MeigicViewGroup;

public class Cloud extends MeigicViewGroup<CloudPresenter, CloudView> implements CloudView {

    @BindView(R.id.feature_dynamic_dash_cloud_title)
    TextView cloudTitle;
    @BindView(R.id.feature_dynamic_dash_cloud_content)
    RecyclerView cloudContent;
    private CloudAdapter adapter;

    public Cloud(Context context) {
        super(context);
    }

    public Cloud(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Cloud(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public static Cloud build(Context context) {
        return new Cloud(context);
    }

    @Override
    protected CloudPresenter initPresenter() {
        return new CloudPresenter(this);
    }

    @Override
    protected void initView() {
        // The layout is inflated into this view group, and the returned root is this view. Binding
        // it fills cloudTitle and cloudContent, which the lines below need.
        Cloud gamificationView = (Cloud) inflate(getContext(), R.layout.feature_dynamicdash_cloud, this);
        ButterKnife.bind(gamificationView);

        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setAutoMeasureEnabled(true);
        flowLayoutManager.setAlignment(Alignment.LEFT);
        cloudContent.setLayoutManager(flowLayoutManager);

        // The adapter is kept in a field so that setupAdapter can later give it the tags and the
        // click action.
        cloudContent.setAdapter(adapter = new CloudAdapter());
    }

    public void setTitle(String title) {
        presenter.setTitle(title);
    }

    public void setTags(List<TagModel> tagModel) {
        presenter.setTags(tagModel);
    }

    public void setConfig(ConfigModel config) {
        presenter.setConfig(config);
    }

    @Override
    public void showTitle(String title, String sectionTextColor) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
        // config colour must be in a form Android accepts.
        cloudTitle.setTextColor(Color.parseColor(sectionTextColor));
        cloudTitle.setText(title);
    }

    @Override
    public void setupAdapter(List<TagModel> tags) {
        adapter.addItems(tags);
        // The click action receives the tapped tag's text. It builds the feed query, for example
        // tag "summer" becomes "hashtags=summer".
        adapter.addClickAction((tag) -> {
            MarketingServices.get().sendDynamicDashEventHashtags(getContext());
            ((DashboardActivity)getContext()).startFeeds(false, "hashtags=" + tag, null, "section=hashtags");
        });
    }
}
