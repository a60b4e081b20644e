/*
 * The "show more" card for the high-quality section. It inflates its layout and binds a single
 * button. Tapping that button asks DashboardActivity to open the feed sorted by affinity for the
 * high_quality section. The presenter holds no state, and the hosting context must be a
 * DashboardActivity for the click cast to work.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.last;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;

import org.webpartners.meigic.presenters.MeigicPresenter;
import org.webpartners.meigic.views.MeigicView;
import org.webpartners.meigic.views.MeigicViewGroup;

public class LastHighQuality extends MeigicViewGroup<MeigicPresenter, MeigicView> implements
        MeigicView {
    public LastHighQuality(Context context) {
        super(context);
    }

    public LastHighQuality(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastHighQuality(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Inflates into this card and binds it, which wires clickOnMore to the show-more button
        // through LastHighQuality_ViewBinding.
        ButterKnife.bind(inflate(getContext(), R.layout.feature_dynamicdash_show_more_high_quality, this));
    }

    /**
     * Passes false and an empty last argument along with the sort and section filters; the meaning
     * of those two values rests with startFeeds.
     */
    @OnClick(R.id.dashboard_card_show_more)
    void clickOnMore() {
        ((DashboardActivity)getContext()).startFeeds(false, "sortBy=affinity", "section=high_quality", "");
    }

}
