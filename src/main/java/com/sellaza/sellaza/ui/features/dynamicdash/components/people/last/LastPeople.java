/*
 * A dashboard card with no data of its own. It inflates the show-more-people layout into itself,
 * and a tap on its show-more view records a marketing event and opens the feeds in the hosting
 * dashboard. Its presenter is an empty anonymous one, because there is nothing to load or release.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.people.last;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;

import org.webpartners.meigic.presenters.MeigicPresenter;
import org.webpartners.meigic.views.MeigicView;
import org.webpartners.meigic.views.MeigicViewGroup;

public class LastPeople extends MeigicViewGroup<MeigicPresenter, MeigicView> implements MeigicView {

    public LastPeople(Context context) {
        super(context);
    }

    public LastPeople(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastPeople(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected MeigicPresenter initPresenter() {
        // setup and destroy are both empty because this card only reacts to clicks.
        return new MeigicPresenter(this) {
            @Override
            public void setup() {

            }

            @Override
            public void destroy() {

            }
        };
    }

    @Override
    protected void initView() {
        View inflate = inflate(getContext(), R.layout.feature_dynamicdash_show_more_people, this);
        // Because this view is passed as the parent, inflate returns this view. Binding it
        // attaches LastPeople_ViewBinding's listener that calls clickOnMore.
        ButterKnife.bind(inflate);
    }

    @OnClick(R.id.dashboard_card_show_more)
    void clickOnMore() {
        // The marketing event is sent before navigation, so it is recorded even if the cast below
        // fails.
        MarketingServices.get().sendDynamicDashEventNearToYouMoreProfiles(getContext());

        // Class.cast throws ClassCastException if the card is hosted in any context other than a
        // DashboardActivity. The query-style strings and the empty last argument are passed to
        // startFeeds unchanged.
        DashboardActivity.class.cast(getContext()).startFeeds(
                false,
                "sortBy=distance",
                "section=nearby_users",
                ""
        );
    }
}
