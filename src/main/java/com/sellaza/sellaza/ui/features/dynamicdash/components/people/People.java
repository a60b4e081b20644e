/*
 * Shows a titled horizontal list of nearby users, followed by one extra trailing card and a
 * show-more link that opens the distance-sorted feed. The public setters only store the title,
 * people and config in PeoplePresenter. Its setup calls showTitle and setupPager, so the setters
 * must run before setup. Whenever scrolling stops, the list snaps so one card lines up at offset
 * 0. A marketing event is sent when the snap moves on to the next card.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.people;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.models.dynamicdash.ConfigModel;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;

import java.util.List;

import org.webpartners.meigic.views.MeigicViewGroup;

public class People extends MeigicViewGroup<PeoplePresenter, PeopleView> implements PeopleView {

    @BindView(R.id.feature_dynamic_dash_people_title)
    TextView peopleTitle;
    @BindView(R.id.feature_dynamic_dash_people_recycler_pager)
    RecyclerView peopleRecyclerPager;
    @BindView(R.id.feature_dynamic_dash_people_show_more)
    TextView featureDynamicDashPeopleShowMore;
    /**
     * Visible positions recorded at each idle scroll; they are read only within that same listener
     * call.
     */
    private int findFirstCompletelyVisibleItemPosition;
    /**
     * Card width in pixels, taken from the first child at the first idle scroll and reused after
     * that; -1 means it has not been measured yet.
     */
    private int withElement = -1;
    private int findFirstVisibleItemPosition;
    private int findLastVisibleItemPosition;

    public People(Context context) {
        super(context);
    }

    public People(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public People(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static People build(Context context) {
        return new People(context);
    }

    @Override
    protected PeoplePresenter initPresenter() {
        return new PeoplePresenter(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(inflate(getContext(), R.layout.feature_dynamicdash_people, this));
    }

    public void setTitle(String title) {
        presenter.setTitle(title);
    }

    public void setPeople(List<User> people) {
        presenter.setPeople(people);
    }


    public void setConfig(ConfigModel config) {
        presenter.setConfig(config);
    }

    @Override
    public void setupPager(List<User> people) {
        // Horizontal and not reversed, so the scroll offset grows as the user moves toward later
        // cards.
        LinearLayoutManager layoutManagerUno = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        peopleRecyclerPager.setLayoutManager(layoutManagerUno);
        peopleRecyclerPager.setAdapter(new PeopleRecyclerAdapter(getContext(), people));
        // setOnScrollListener replaces any earlier scroll listener instead of adding another one.
        peopleRecyclerPager.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling stops, snap to the card that is mostly visible
                if (newState == 0) {
                    // There is nothing to snap when no child has been laid out.
                    if (layoutManagerUno.getChildAt(0) != null) {

                        if (withElement == -1) {
                            // The width is cached once, so every card is treated as having the
                            // first measured width.
                            withElement = layoutManagerUno.getChildAt(0).getWidth();
                        }

                        findFirstCompletelyVisibleItemPosition = layoutManagerUno.findFirstCompletelyVisibleItemPosition();
                        findFirstVisibleItemPosition = layoutManagerUno.findFirstVisibleItemPosition();
                        findLastVisibleItemPosition = layoutManagerUno.findLastVisibleItemPosition();
                        if (findFirstCompletelyVisibleItemPosition!=-1) {
                            // The offset modulo the card width gives how far the leftmost card has
                            // scrolled off. For example, width 900 and offset 2000 give 200, which
                            // is below the half of 450, so the list eases back to that card.
                            // Offset 2600 gives 800, which snaps forward instead.
                            int actual = peopleRecyclerPager.computeHorizontalScrollOffset() % withElement;
                            int initValidation = withElement / 2;
                            if (actual < initValidation) {
                                // This step is skipped once the trailing card is fully visible, so
                                // the end of the list is not pulled back.
                                if (layoutManagerUno.findLastCompletelyVisibleItemPosition() != layoutManagerUno.getItemCount() - 1) {
                                    peopleRecyclerPager.smoothScrollToPosition(findFirstVisibleItemPosition);
                                }
                            } else {
                                // Jumps without animation, so the first fully visible card sits
                                // flush at offset 0.
                                layoutManagerUno.scrollToPositionWithOffset(findFirstCompletelyVisibleItemPosition, 0);
                                MarketingServices.get().sendDynamicDashEventScrollNearYou(getContext());
                            }
                        }
                        else{
                            // No card is fully visible here, for example when two cards each show
                            // only in part. The forward snap therefore targets the last visible
                            // card instead of the first fully visible one.
                            int actual = peopleRecyclerPager.computeHorizontalScrollOffset() % withElement;
                            int initValidation = withElement / 2;
                            if (actual < initValidation) {
                                if (layoutManagerUno.findLastCompletelyVisibleItemPosition()!=layoutManagerUno.getItemCount()-1) {
                                    peopleRecyclerPager.smoothScrollToPosition(findFirstVisibleItemPosition);
                                }
                            } else {
                                layoutManagerUno.scrollToPositionWithOffset(findLastVisibleItemPosition, 0);
                                MarketingServices.get().sendDynamicDashEventScrollNearYou(getContext());
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }



    @Override
    public void showTitle(String title, String color) {
        // Throws IllegalArgumentException if the config color cannot be parsed.
        peopleTitle.setTextColor(Color.parseColor(color));
        peopleTitle.setText(title);
    }


    @Override
    public void showShowMore() {

        featureDynamicDashPeopleShowMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideShowMore() {
        featureDynamicDashPeopleShowMore.setVisibility(View.GONE);
    }

    /**
     * The view's context must be a DashboardActivity, otherwise the cast throws
     * ClassCastException. The click opens the feed sorted by distance for the nearby-users
     * section.
     */
    @OnClick(R.id.feature_dynamic_dash_people_show_more)
    public void goToShowMore() {
        ((DashboardActivity) getContext()).startFeeds(false, "sortBy=distance", "section=nearby_users", "");
    }
}
