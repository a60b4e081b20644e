/*
 * The "show more" card for the for-you section. It inflates its layout and binds a single button.
 * A tap first records a marketing event, then asks DashboardActivity to open the feed sorted by
 * affinity for the for_you section. The presenter holds no state, and the hosting context must be
 * a DashboardActivity.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.last;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;

import org.webpartners.meigic.presenters.MeigicPresenter;
import org.webpartners.meigic.views.MeigicView;
import org.webpartners.meigic.views.MeigicViewGroup;

public class LastMoment extends MeigicViewGroup<MeigicPresenter, MeigicView> implements
        MeigicView {
    public LastMoment(Context context) {
        super(context);
    }

    public LastMoment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastMoment(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Inflates into this card and binds it, which attaches clickOnMore to the show-more button
        // through LastMoment_ViewBinding.
        ButterKnife.bind(inflate(getContext(), R.layout.feature_dynamicdash_show_more_moment, this));
    }

    @OnClick(R.id.dashboard_card_show_more)
    void clickOnMore() {
        // The event is sent before the feed opens, so it is recorded even if starting the feed
        // fails.
        MarketingServices.get().sendDynamicDashEventForYouMoreProfiles(getContext());
        ((DashboardActivity)getContext()).startFeeds(false, "sortBy=affinity", "section=for_you", "");
    }

}
