/*
 * Shows a "for you" row: a coloured title, a "show more" link and a horizontal RecyclerView of
 * moment cards. The setters only store title, moments and config in MomentsPresenter. Its setup
 * then calls showTitle and setupPager, so all three must be set before setup runs. setupPager
 * attaches the adapter and a scroll listener that, once a fling or drag stops, snaps the row to a
 * card edge and sends a scroll event when it moves forward. The show-more link opens
 * affinity-sorted feeds, which requires the context to be a DashboardActivity.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.foryou;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.dynamicdash.ConfigModel;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;

import java.util.List;

import org.webpartners.meigic.views.MeigicViewGroup;

public class Moments extends MeigicViewGroup<MomentsPresenter, MomentsView> implements MomentsView {

    @BindView(R.id.feature_dynamic_dash_moments_title)
    TextView momentsTitle;
    @BindView(R.id.feature_dynamic_dash_moments_show_more)
    TextView featureDynamicDashMomentsShowMore;
    @BindView(R.id.feature_dynamic_dash_moments_recycler_pager)
    RecyclerView momentsRecyclerPager;

    public Moments(Context context) {
        super(context);
    }

    public Moments(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Moments(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static Moments build(Context context) {
        return new Moments(context);
    }

    @Override
    protected MomentsPresenter initPresenter() {
        return new MomentsPresenter(this);
    }

    @Override
    protected void initView() {
        Moments momentsView = (Moments) inflate(getContext(), R.layout.feature_dynamicdash_moments, this);
        ButterKnife.bind(momentsView);
    }


    public void setTitle(String title) {
        presenter.setTitle(title);
    }

    public void setMoments(List<Moment> moments) {
        presenter.setMoments(moments);
    }

    public void setConfig(ConfigModel config) {
        presenter.setConfig(config);
    }

    @Override
    public void showTitle(String title, String sectionTextColor) {
        momentsTitle.setTextColor(Color.parseColor(sectionTextColor));
        momentsTitle.setText(title);
    }

    /**
     * These positions are refilled on each idle state and only carry values between the steps of
     * one snap decision.
     */
    private int findFirstCompletelyVisibleItemPosition;
    private int findFirstVisibleItemPosition;
    private int findLastVisibleItemPosition;
    /**
     * Width in pixels of one card, read from the first laid-out child at the first idle state and
     * then cached. -1 means it has not been measured yet. The snap maths assumes every card has
     * this width.
     */
    private int withElement = -1;

    @Override
    public void setupPager(List<Moment> moments) {
        LinearLayoutManager layoutManagerUno = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        momentsRecyclerPager.setLayoutManager(layoutManagerUno);
        momentsRecyclerPager.setAdapter(new MomentsRecyclerAdapter(getContext(), moments));

        // setOnScrollListener replaces the single listener it holds, so calling setupPager again
        // does not stack listeners.
        momentsRecyclerPager.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Once scrolling stops, snap to the nearest card
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManagerUno.getChildAt(0) != null) {
                    // Measures lazily because children have no width until the first layout pass.
                    if (withElement == -1) {
                        withElement = layoutManagerUno.getChildAt(0).getWidth();
                    }
                    findFirstCompletelyVisibleItemPosition = layoutManagerUno.findFirstCompletelyVisibleItemPosition();
                    findFirstVisibleItemPosition = layoutManagerUno.findFirstVisibleItemPosition();
                    findLastVisibleItemPosition = layoutManagerUno.findLastVisibleItemPosition();
                    if (findFirstCompletelyVisibleItemPosition != -1) {
                        // The remainder is how far the left card has slid past the left edge. With
                        // card width 400 and offset 1250, the remainder is 50, which is below 200.
                        // The row then smooth-scrolls back to the partly shown card, except when
                        // the last card is already fully visible, so the end of the row is not
                        // pulled back. With offset 1500 the remainder is 300. The row jumps so the
                        // first fully visible card sits at the left edge, and a scroll event is
                        // sent.
                        if (momentsRecyclerPager.computeHorizontalScrollOffset() % withElement < withElement / 2) {
                            if (layoutManagerUno.findLastCompletelyVisibleItemPosition() != layoutManagerUno.getItemCount() - 1) {
                                momentsRecyclerPager.smoothScrollToPosition(findFirstVisibleItemPosition);
                            }
                        } else {
                            layoutManagerUno.scrollToPositionWithOffset(findFirstCompletelyVisibleItemPosition, 0);
                            MarketingServices.get().sendDynamicDashEventScrollForYou(getContext());
                        }
                    } else {
                        // Same rule when no card is fully visible. Moving forward then aligns the
                        // last visible card to the left edge instead.
                        if (momentsRecyclerPager.computeHorizontalScrollOffset() % withElement < withElement / 2) {
                            if (layoutManagerUno.findLastCompletelyVisibleItemPosition() != layoutManagerUno.getItemCount() - 1) {
                                momentsRecyclerPager.smoothScrollToPosition(findFirstVisibleItemPosition);
                            }
                        } else {
                            layoutManagerUno.scrollToPositionWithOffset(findLastVisibleItemPosition, 0);
                            MarketingServices.get().sendDynamicDashEventScrollForYou(getContext());
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void showShowMore() {
        featureDynamicDashMomentsShowMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideShowMore() {
        featureDynamicDashMomentsShowMore.setVisibility(View.GONE);
    }

    /**
     * Opens the dashboard feeds sorted by affinity and tagged with the for_you section. The cast
     * fails unless the view lives in a DashboardActivity.
     */
    @OnClick(R.id.feature_dynamic_dash_moments_show_more)
    public void goToShowMore() {
        DashboardActivity activity = (DashboardActivity) getContext();
        activity.startFeeds(false, "sortBy=affinity", "section=for_you", "");
    }
}
