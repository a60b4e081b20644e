/*
 * Shows a titled, swipeable carousel of news posts with a page indicator. The public setters only
 * store the title, posts and config in NewsPresenter. The presenter's setup then calls showTitle
 * and setupPager, and its destroy calls cleanOnPageChangeListener. The setters must run before
 * setup, because setup reads the config's text color.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.news;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.dynamicdash.ConfigModel;
import com.sellaza.sellaza.domain.models.dynamicdash.PostModel;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import org.webpartners.meigic.views.MeigicViewGroup;

public class News extends MeigicViewGroup<NewsPresenter, NewsView> implements NewsView {

    @BindView(R.id.feature_dynamic_dash_news_title)
    TextView newsTitle;
    @BindView(R.id.feature_dynamic_dash_news_pager)
    ViewPager newsPager;
    @BindView(R.id.feature_dynamic_dash_news_pager_indicator)
    CirclePageIndicator newIndicator;

    public News(Context context) {
        super(context);
    }

    public News(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public News(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static News build(Context context) {
        return new News(context);
    }

    @Override
    protected NewsPresenter initPresenter() {
        return new NewsPresenter(this);
    }

    @Override
    protected void initView() {
        // Inflates the news layout into this view and binds the three annotated fields from it.
        // The fields stay null until this has run.
        ButterKnife.bind(inflate(getContext(), R.layout.feature_dynamicdash_news, this));
    }

    public void setTitle(String title) {
        presenter.setTitle(title);
    }

    public void setPosts(List<PostModel> posts) {
        presenter.setPosts(posts);
    }

    public void setConfig(ConfigModel config) {
        presenter.setConfig(config);
    }

    @Override
    public void setupPager(List<PostModel> posts) {
        // A new adapter is built on each call, and the indicator is attached again so that its
        // dots match the new page count.
        NewsAdapter adapter = new NewsAdapter();
        adapter.addItems(posts);
        newsPager.setAdapter(adapter);
        newIndicator.setViewPager(newsPager);

        // Each call adds one more listener without removing earlier ones. Listeners are dropped
        // only by cleanOnPageChangeListener.
        newsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Sends a marketing event on every page change, including each page the user
                // reaches by swiping.
                MarketingServices.get().sendDynamicDashEventScrollNews(getContext());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    public void showTitle(String title, String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // config color must be a valid color string such as "#RRGGBB".
        newsTitle.setTextColor(Color.parseColor(color));
        newsTitle.setText(title);
    }

    @Override
    public void cleanOnPageChangeListener() {
        newsPager.clearOnPageChangeListeners();
    }

}
