/*
 * Dashboard card that invites the user to share. Callers set a title, the current user and a
 * ConfigModel, which the SharePresenter stores. The presenter later hands the title to showTitle
 * along with the text color from the config. A tap on the content area, when the host is a
 * DashboardActivity, sends a marketing event and then opens the moment dialog.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.share;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.models.dynamicdash.ConfigModel;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;

import org.webpartners.meigic.views.MeigicViewGroup;

public class Share extends MeigicViewGroup<SharePresenter, ShareView> implements ShareView {
    @BindView(R.id.feature_dynamic_dash_share_image)
    ImageView shareImage;

    @BindView(R.id.feature_dynamic_dash_share_title)
    TextView shareTitle;

    public Share(Context context) {
        super(context);
    }

    public Share(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Share(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static Share build(Context context) {
        return new Share(context);
    }

    @Override
    protected SharePresenter initPresenter() {
        return new SharePresenter(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(inflate(getContext(), R.layout.feature_dynamicdash_share, this));
    }

    @Override
    public void showTitle(String title, String textColor) {
        // parseColor needs a color string such as "#FF0000"; a malformed value throws
        // IllegalArgumentException.
        shareTitle.setTextColor(Color.parseColor(textColor));
        shareTitle.setText(title);
    }

    @OnClick(R.id.feature_dynamic_dash_share_content)
    void clickOnContent() {
        // The cast is guarded, so in any other host the tap does nothing.
        if (getContext() instanceof DashboardActivity) {
            // The marketing event is sent before the dialog opens.
            MarketingServices
                .get()
                .sendDynamicDashEventHighlightYourProfile(getContext());
            ((DashboardActivity) getContext()).openMomentDialog();
        }
    }

    /**
     * These setters only store values in the presenter; the view changes only when the presenter's
     * setup calls showTitle.
     */
    public void setTitle(String string) {
        presenter.setTitle(string);
    }

    public void setMe(User me) {
        presenter.setMe(me);
    }

    public void setConfig(ConfigModel config) {
        presenter.setConfig(config);
    }
}
