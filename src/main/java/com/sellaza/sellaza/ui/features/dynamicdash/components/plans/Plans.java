/*
 * A dashboard section that lists plans (Moment objects) in a horizontal recycler under a coloured
 * title, with a link to more plans. Callers store the title, plans and config through the setters.
 * PlansPresenter's setup then calls showTitle and setupPager, so all three setters must run before
 * setup. When scrolling stops, the pager snaps to whichever card is mostly in view. A forward snap
 * also sends a marketing event. The show-more link opens the plans feed in the hosting dashboard.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.plans;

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

public class Plans extends MeigicViewGroup<PlansPresenter, PlansView> implements PlansView {

    /**
     * Returns an empty section. The title, plans and config setters must still be called before
     * the presenter's setup.
     */
    public static Plans build(Context context) {
        return new Plans(context);
    }

    @BindView(R.id.feature_dynamic_dash_plans_title)
    TextView plansTitle;

    @BindView(R.id.feature_dynamic_dash_plans_recycler_pager)
    RecyclerView plansRecyclerPager;

    @BindView(R.id.feature_dynamic_dash_plans_show_more)
    TextView featureDynamicDashPlansShowMore;

    public Plans(Context context) {
        super(context);
    }

    public Plans(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Plans(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected PlansPresenter initPresenter() {
        return new PlansPresenter(this);
    }

    @Override
    protected void initView() {
        View inflate = inflate(getContext(), R.layout.feature_dynamicdash_plans, this);
        ButterKnife.bind(inflate);
    }

    public void setTitle(String title) {
        // The setters only store values in the presenter, and nothing is shown until setup runs.
        presenter.setTitle(title);
    }

    public void setPlans(List<Moment> results) {
        presenter.setPlans(results);
    }

    public void setConfig(ConfigModel config) {
        presenter.setConfig(config);
    }

    @Override
    public void showTitle(String title, String sectionTextColor) {
        // sectionTextColor must be a string that Color.parseColor accepts, such as #RRGGBB;
        // otherwise it throws before the title is set.
        plansTitle.setTextColor(Color.parseColor(sectionTextColor));
        plansTitle.setText(title);
    }

    /**
     * Width of one card in pixels, measured once on the first idle scroll. -1 means it has not
     * been measured yet. The snapping below assumes every card has this width, which holds because
     * the adapter gives every cell the same width.
     */
    private int withElement = -1;
    /**
     * These positions are refreshed on each idle scroll and read only within the scroll listener.
     */
    private int findFirstCompletelyVisibleItemPosition;
    private int findFirstVisibleItemPosition;
    private int findLastVisibleItemPosition;

    @Override
    public void setupPager(List<Moment> plans) {
        // Horizontal and not reversed, so position 0 is at the left.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        plansRecyclerPager.setLayoutManager(layoutManager);
        // The adapter adds one trailing show-more cell after the plans.
        plansRecyclerPager.setAdapter(new PlansRecyclerAdapter(getContext(), plans));
        plansRecyclerPager.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // When scrolling stops, snap to the card that is mostly visible
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.getChildAt(0) != null) {
                    if (withElement == -1) {
                        // The width is the divisor in the modulo tests below, so the first card
                        // must have a non-zero width.
                        withElement = layoutManager.getChildAt(0).getWidth();
                    }

                    findFirstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                    if (findFirstCompletelyVisibleItemPosition != RecyclerView.NO_POSITION) {
                        int off = plansRecyclerPager.computeHorizontalScrollOffset();
                        // off % withElement is how far the list has scrolled into the current
                        // card. For example, with 300px cards and offset 700, the remainder is
                        // 100, which is below 150, so the list slides back to the partly visible
                        // card at position 2. With offset 800, the remainder is 200, so the list
                        // jumps forward.
                        if (off % withElement < withElement / 2) {
                            // No snap-back happens when the last cell is already fully visible. At
                            // the end of the list, the list therefore stays where it is.
                            if (layoutManager.findLastCompletelyVisibleItemPosition() != layoutManager.getItemCount() - 1)
                                plansRecyclerPager.smoothScrollToPosition(findFirstVisibleItemPosition);
                        } else {
                            // Aligns the first fully visible card with the left edge without
                            // animation. Only this forward snap sends the scroll event.
                            layoutManager.scrollToPositionWithOffset(findFirstCompletelyVisibleItemPosition, 0);
                            MarketingServices.get().sendDynamicDashEventScrollPlans(getContext());
                        }
                    } else {
                        // This branch runs when no card is fully visible. It uses the same
                        // half-card test, but a forward snap goes to the last visible card
                        // instead.
                        int off = plansRecyclerPager.computeHorizontalScrollOffset();
                        if (off % withElement < withElement / 2) {
                            if (layoutManager.findLastCompletelyVisibleItemPosition() != layoutManager.getItemCount() - 1)
                                plansRecyclerPager.smoothScrollToPosition(findFirstVisibleItemPosition);
                        } else {
                            layoutManager.scrollToPositionWithOffset(findLastVisibleItemPosition, 0);
                            MarketingServices.get().sendDynamicDashEventScrollPlans(getContext());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void showShowMore() {
        featureDynamicDashPlansShowMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideShowMore() {
        featureDynamicDashPlansShowMore.setVisibility(View.GONE);
    }

    @OnClick(R.id.feature_dynamic_dash_plans_show_more)
    public void goToShowMore() {
        // The context must be a DashboardActivity or Class.cast throws. Unlike LastPeople, no
        // marketing event is sent here.
        DashboardActivity.class.cast(getContext()).startFeeds(
                false,
                "groupBy=plan",
                "sortBy=affinity",
                "section=plans"
        );
    }
}
