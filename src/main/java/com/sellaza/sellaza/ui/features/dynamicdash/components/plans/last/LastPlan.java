/*
 * Dashboard card that holds only a show-more control for plans. It inflates its layout into itself
 * and binds the click handler. A tap asks the host DashboardActivity to open feeds grouped by
 * plan, sorted by affinity, in the plans section. Its presenter has empty setup and destroy, since
 * the card keeps no data.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.plans.last;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;

import org.webpartners.meigic.presenters.MeigicPresenter;
import org.webpartners.meigic.views.MeigicView;
import org.webpartners.meigic.views.MeigicViewGroup;

public class LastPlan extends MeigicViewGroup<MeigicPresenter, MeigicView> implements MeigicView {
    public LastPlan(Context context) {
        super(context);
    }

    public LastPlan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastPlan(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected MeigicPresenter initPresenter() {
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
        // Inflating with this as the root attaches the layout to the card, and binding that result
        // wires up clickOnMore.
        ButterKnife.bind(inflate(getContext(), R.layout.feature_dynamicdash_show_more_plan, this));
    }


    /**
     * The context is cast straight to DashboardActivity, so the card must sit directly in that
     * activity.
     */
    @OnClick(R.id.dashboard_card_show_more)
    void clickOnMore() {
        ((DashboardActivity) getContext()).startFeeds(false, "groupBy=plan", "sortBy=affinity",  "section=plans");
    }
}
