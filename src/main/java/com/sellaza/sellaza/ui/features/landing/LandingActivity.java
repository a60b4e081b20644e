/*
 * Entry screen offering login or registration. Both buttons open LoginHost for a result with
 * request code 666 and forward any "uri_shared_image" extra received. Opening the screen and
 * tapping either button send analytics events. While a shared image URI is present, each resume
 * shows a snackbar saying login is needed to share it. The activity finishes when a result arrives
 * for request code 666 or 66_202, and on back it finishes with result code 666.
 */
package com.sellaza.sellaza.ui.features.landing;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.ui.features.login.LoginHost;
import com.sellaza.sellaza.utils.StatusBarUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

import org.webpartners.meigic.views.MeigicActivity;

public class LandingActivity extends MeigicActivity<LandingPresenter, LandingView> implements LandingView {

    @BindView(R.id.container)
    View container;

    @Override
    protected LandingPresenter initPresenter() {
        return new LandingPresenter(this);
    }

    @Override
    protected void initView() {
        StatusBarUtils.tintStatusBar(getWindow(), this);
        setContentView(R.layout.feature_landing);
        ButterKnife.bind(this);

        MarketingServices.get().sendAppsFlyerEvent(getApplicationContext(), "sc_registrate_landing");
        MarketingServices.get().sendGoogleAnalyticsScreen("registrate_landing");
    }

    @OnClick(R.id.feature_landing_login)
    public void login() {
        Router.get().from(this).to(LoginHost.class).with("uri_shared_image", getIntent().getStringExtra("uri_shared_image")).startForResult(666);
        MarketingServices.get().sendGATrackerEvent("registrate_landing", "inicia_sesion", "iniciar_sesion");
    }

    @OnClick(R.id.feature_landing_register)
    public void register() {
        // Differs from login only by the extra "connect" set to "toConnect" and by the analytics
        // labels.
        Router.get().from(this).to(LoginHost.class).with("connect", "toConnect").with("uri_shared_image", getIntent().getStringExtra("uri_shared_image")).startForResult(666);
        MarketingServices.get().sendGATrackerEvent("registrate_landing", "registrate", "registrate_email_o_facebook");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the message reappears each time the user
        // returns here while the extra is non-null.
        if (getIntent().hasExtra("uri_shared_image") && getIntent().getStringExtra("uri_shared_image") != null)
            new WPSnackbar(this).overlaysStatusbar().make(container, R.string.error_need_login_in_app_to_share_image, -1).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored; any return for these request codes closes the landing screen.
        if (requestCode == 666 || requestCode == 66_202)
            finish();
    }

    @Override
    public void onBackPressed() {
        // Back sets result code 666 instead of calling super, so the caller receives that code and
        // the activity finishes itself.
        setResult(666);
        finish();
    }
}
