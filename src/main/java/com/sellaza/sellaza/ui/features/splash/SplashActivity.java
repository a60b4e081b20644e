/*
 * Shows the launch screen, plays a logo animation once the presenter finishes its startup loads,
 * then opens landing, login, onboarding or dashboard as the presenter decides. The activity
 * implements SplashView, so the presenter drives it: animateSplash runs the animation and, when it
 * stops, has a presenter pick the destination through one of the start methods. Deep-link data
 * parsed from the launching intent in initView is forwarded into the next screen's intent. A
 * Google App Indexing client is connected in onStart and released in onStop.
 */
package com.sellaza.sellaza.ui.features.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appsflyer.AppsFlyerLib;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.domain.models.PushPopup;
import com.sellaza.sellaza.domain.models.dynamicdash.OpenUrlNotification;
import com.sellaza.sellaza.managers.OnboardingActivity;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;
import com.sellaza.sellaza.ui.features.landing.LandingActivity;
import com.sellaza.sellaza.ui.features.login.LoginHost;
import com.sellaza.sellaza.ui.features.popup.Popup;
import com.sellaza.sellaza.ui.helpers.DeepLinkHelper;

import java.util.ArrayList;

import org.webpartners.meigic.views.MeigicActivity;

public class SplashActivity extends MeigicActivity<SplashPresenter, SplashView> implements SplashView {

    /**
     * Extra key under which an OpenUrlNotification parcelable can arrive on the launching intent;
     * the same key is used when copying it onto the next screen's intent.
     */
    public static final String INTENT_OPEN_URL_NOTIFICATION = "intent_open_url_notification";

    @BindView(R.id.logo_text)
    ImageView logoText;
    @BindView(R.id.logo_icon)
    ImageView logoIcon;
    @BindView(R.id.background)
    View background;
    @BindView(R.id.version)
    TextView version;

    /**
     * Built from the launching intent in initView and null before that, which startDashboard,
     * startOnboarding and startLogin check before use.
     */
    private DeepLinkHelper deepLinkHelper;
    private GoogleApiClient appIndexingClient;

    public SplashActivity() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client is built once here, so onStart connects and onStop disconnects the same
        // instance.
        appIndexingClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    public Action getAction() {
        // A new Action is built on each call; onStart and onStop each pass one describing the same
        // page, URL and completed view status.
        Thing object = new Thing.Builder()
                .setName("Ligamo: Conoce gente de verdad App para ligar Solteros")
                .setDescription("Descubre Ligamo, el lugar donde conocer solteros, gente nueva, como tú, gente de verdad. Entra y descárgate nuestra app para ligar y buscar pareja.")
                .setUrl(Uri.parse("https://ligamo.example"))
                .build();
        return new Action.Builder("http://schema.org/ViewAction")
                .setObject(object)
                .setActionStatus("http://schema.org/CompletedActionStatus")
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        appIndexingClient.connect();
        // The indexing view starts after connect is requested, and onStop mirrors this by ending
        // it before disconnecting.
        AppIndex.AppIndexApi.start(appIndexingClient, getAction());
        NotificationCenter.get().connectPusherChannelBroadcast();
    }

    @Override
    public void onStop() {
        AppIndex.AppIndexApi.end(appIndexingClient, getAction());
        appIndexingClient.disconnect();
        super.onStop();
    }

    @Override
    protected SplashPresenter initPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    protected void initView() {
        // The layout must be set before binding, because the binding looks up each view by id and
        // throws when one is missing.
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        deepLinkHelper = new DeepLinkHelper(getIntent());
        MarketingServices.get().sendAppLaunch(getApplication());
        AppsFlyerLib.getInstance().sendPushNotificationData(this);
        // Only a launch carrying a data URI reports a campaign, sending the full URI string.
        if (getIntent().getData() != null)
            MarketingServices.get().sendCampaign(getIntent().getData().toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every start method launches with request code 666, so a result from any screen opened
        // from here closes this splash.
        if (requestCode == 666) {
            finish();
        }
    }

    @Override
    public void animateSplash() {
        // Grows the logo icon fifteenfold while fading it from opaque to transparent over 300 ms
        // with acceleration; routing waits until the animation stops.
        ViewAnimator.animate(logoIcon)
                .scaleX(1F, 15F)
                .scaleY(1F, 15F)
                .alpha(1F, 0F)
                .accelerate()
                .duration(300)
                .onStop(() -> {
                    if (presenter == null){
                        presenter = new SplashPresenter(this);
                    }
                    // For an app-indexing deep link, a closable popup carrying the link's slug and
                    // a single button is shown first, and both accepting and dismissing it
                    // continue to selectDestination; any other launch routes straight away.
                    if(deepLinkHelper.isDeepLink() && deepLinkHelper.isAppIndexing(deepLinkHelper.getRebuiltBundle())){
                        Popup appIndexingPopup = new Popup();
                        Bundle bundle = new Bundle();
                        PushPopup model = new PushPopup();
                        PushPopup.Popup popup = new PushPopup.Popup();
                        popup.closable = true;
                        popup.icon = R.drawable.feature_popup_icon;
                        popup.type = 1;
                        popup.buttons = new ArrayList<>();
                        popup.slug = deepLinkHelper.getRebuiltBundle().getString("slug");
                        PushPopup.Popup.Btn button = new PushPopup.Popup.Btn();
                        button.title = "Cerrar";
                        popup.buttons.add(button);
                        model.popup = popup;
                        // The popup model goes into the fragment arguments under the key its own
                        // getParcelableName returns.
                        bundle.putParcelable(model.popup.getParcelableName(), model.popup);
                        appIndexingPopup.setArguments(bundle);
                        appIndexingPopup.setAcceptAction(() -> new SplashPresenter(this).selectDestination());
                        appIndexingPopup.setDismissAction(() -> new SplashPresenter(this).selectDestination());
                        appIndexingPopup.show(getSupportFragmentManager(), "pop!");
                    } else
                        new SplashPresenter(this).selectDestination();
                })
                .start();
    }

    /**
     * Copies the open-URL notification from the launching intent only when that extra is present,
     * so the next screen receives it.
     */
    private void addExtraOpenUrlNotification(Intent intent) {
        if (getIntent().hasExtra(INTENT_OPEN_URL_NOTIFICATION)) {
            intent.putExtra(INTENT_OPEN_URL_NOTIFICATION, (OpenUrlNotification) getIntent().getParcelableExtra(INTENT_OPEN_URL_NOTIFICATION));
        }
    }

    @Override
    public void startDashboard() {
        Intent intent = new Intent(SplashActivity.this, DashboardActivity.class);
        addExtraOpenUrlNotification(intent);
        try {
            if (deepLinkHelper != null && deepLinkHelper.isDeepLink()) {
                // A deep link whose destination is password recovery goes through the Router
                // instead of the dashboard intent; other deep links pass their rebuilt extras to
                // the dashboard. If the bundle lacks the destination key, getString returns null,
                // equals throws, and the catch starts the dashboard without deep-link extras.
                if (deepLinkHelper.getRebuiltBundle().getString("dl_intent_destination").equals("dl_password_recovery")) {
                    Router.get().from(this).to().passwordRecovery().start();
                } else {
                    intent.putExtras(deepLinkHelper.getRebuiltBundle());
                    startActivityForResult(intent, 666);
                }
            } else {
                startActivityForResult(intent, 666);
            }
        } catch (NullPointerException e) {
            startActivityForResult(intent, 666);
        }
        overridePendingTransition(R.anim.menu_dialog_fade_in, R.anim.menu_dialog_fade_out);

    }

    @Override
    public void startOnboarding() {
        Intent intent = new Intent(SplashActivity.this, OnboardingActivity.class);
        addExtraOpenUrlNotification(intent);
        try {
            // Onboarding has no password-recovery branch, so any deep link simply forwards its
            // rebuilt extras.
            if (deepLinkHelper != null && deepLinkHelper.isDeepLink()) {
                intent.putExtras(deepLinkHelper.getRebuiltBundle());
                startActivityForResult(intent, 666);
            } else {
                startActivityForResult(intent, 666);
            }
        } catch (NullPointerException e) {
            startActivityForResult(intent, 666);
        }
        overridePendingTransition(R.anim.menu_dialog_fade_in, R.anim.menu_dialog_fade_out);
    }

    @Override
    public void startLogin() {
        Intent intent = new Intent(SplashActivity.this, LoginHost.class);
        // Same routing as startDashboard, but it targets the login host and does not copy the
        // open-URL notification extra.
        try {
            if (deepLinkHelper != null && deepLinkHelper.isDeepLink()) {
                if (deepLinkHelper.getRebuiltBundle().getString("dl_intent_destination").equals("dl_password_recovery")) {
                    Router.get().from(this).to().passwordRecovery().start();
                } else {
                    intent.putExtras(deepLinkHelper.getRebuiltBundle());
                    startActivityForResult(intent, 666);
                }
            } else {
                startActivityForResult(intent, 666);
            }
        } catch (NullPointerException e) {
            startActivityForResult(intent, 666);
        }
        overridePendingTransition(R.anim.menu_dialog_fade_in, R.anim.menu_dialog_fade_out);
    }

    @Override
    public void startLanding() {
        // Reports the fresh start before leaving; the new-task and clear-task flags clear the task
        // landing will run in before starting it.
        MarketingServices.get().sendFreshStart(this);
        Intent intent = new Intent(SplashActivity.this, LandingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityForResult(intent, 666);
        overridePendingTransition(R.anim.menu_dialog_fade_in, R.anim.menu_dialog_fade_out);
    }
}
