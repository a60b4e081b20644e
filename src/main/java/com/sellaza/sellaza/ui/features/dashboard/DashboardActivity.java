/*
 * DashboardPresenter drives this activity through the DashboardView methods, such as the unread
 * counters, error messages and selectSection. Every section change made here goes through
 * showSection, which replaces the fragment in the container and then refreshes the menu mark and
 * the toolbar title. A back-stack listener does the same refresh when the stack pops. Extras for
 * deep links, opened URLs and shared images are removed from the intent after use, so later
 * resumes or a repeated selection do not act on them twice. Push callbacks post their view work to
 * the main thread.
 */
package com.sellaza.sellaza.ui.features.dashboard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.BroadcastNotification;
import com.sellaza.sellaza.domain.models.DirectMessagetNotification;
import com.sellaza.sellaza.domain.models.MomentValidation;
import com.sellaza.sellaza.domain.models.PushPopup;
import com.sellaza.sellaza.domain.models.Reward;
import com.sellaza.sellaza.domain.models.UnreadRecommendationPusherNotificationModel;
import com.sellaza.sellaza.domain.models.dynamicdash.OpenUrlNotification;
import com.sellaza.sellaza.ui.features.appmenu.AppMenu;
import com.sellaza.sellaza.ui.features.billing.temperature.TemperaturePurchase;
import com.sellaza.sellaza.ui.features.conversations.Conversations;
import com.sellaza.sellaza.ui.features.dynamicdash.DynamicDash;
import com.sellaza.sellaza.ui.features.likes.Likes;
import com.sellaza.sellaza.ui.features.momentuploader.Uploader;
import com.sellaza.sellaza.ui.features.popup.Popup;
import com.sellaza.sellaza.ui.features.present.Present;
import com.sellaza.sellaza.ui.features.recommendations.Recommendations;
import com.sellaza.sellaza.ui.features.settings.account.promotionalcode.success.PromotionalCodeSuccess;
import com.sellaza.sellaza.ui.features.ufeed.UnifiedFeed;
import com.sellaza.sellaza.ui.helpers.DeepLinkHelper;
import com.sellaza.sellaza.ui.helpers.PlanCreationHelper;
import com.sellaza.sellaza.ui.helpers.UserLocationSendHelper;
import com.sellaza.sellaza.utils.StatusBarUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.sellaza.sellaza.views.dialogs.EmailVerificationDialog;
import com.sellaza.sellaza.views.dialogs.LogoutDialog;
import com.sellaza.sellaza.views.dialogs.MomentCreationMenuDialog;
import com.sellaza.sellaza.views.dialogs.RetryQueryingDataDialog;

import org.webpartners.meigic.views.MeigicActivity;

import retrofit.RetrofitError;

/**
 * The app's home after login: a drawer with the AppMenu, a toolbar with the inbox badge and one
 * section at a time in the container. Activity results are handed on to the section in front.
 */
public class DashboardActivity extends MeigicActivity<DashboardPresenter, DashboardView> implements DashboardView {

    /**
     * Preference keys for the rate prompt: how many counted launches there were and whether the
     * prompt has appeared.
     */
    private static final String DASHBOARD_LAUNCHES = "dashboard_launches";
    private static final String RATE_DIALOG_SHOWN = "rate_dialog_shown";
    /**
     * Compared with the stored count after it has been increased.
     */
    private static final int LAUNCHES_BEFORE_RATE = 5;

    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.navigation)
    NavigationView navigation;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.container)
    View container;
    @BindView(R.id.dashboard_moment_creation_button)
    ImageView newMomentButton;
    @BindView(R.id.dashboard_moment_creation)
    View momentCreationButtonLayout;

    private AppMenu appMenu;
    private TextView inboxBadge;
    private View momentCreationMenuContainer;
    /**
     * Set by openMomentDialog and cleared by closeMomentDialog; onBackPressed treats a non-null
     * value as an open menu.
     */
    private MomentCreationMenuDialog momentCreationMenu;

    @Override
    protected DashboardPresenter initPresenter() {
        return new DashboardPresenter(this);
    }

    @Override
    protected void initView() {
        StatusBarUtils.tintStatusBar(getWindow(), this);
        setContentView(R.layout.activity_dashboard);
        // Binding must follow setContentView so that the annotated views exist before the
        // listeners below use them.
        ButterKnife.bind(this);

        appMenu = findViewById(R.id.dashboard_appmenu);
        inboxBadge = findViewById(R.id.dashboard_toolbar_inbox_badge);
        momentCreationMenuContainer = findViewById(R.id.dashboard_moment_creation_menu);

        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.app_title));
        toolbar.setNavigationIcon(R.drawable.dynamicdash_menu);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> drawer.openDrawer(GravityCompat.START));
        findViewById(R.id.dashboard_toolbar_inbox).setOnClickListener(v -> startConversations(true));
        newMomentButton.setOnClickListener(v -> openMomentDialog());

        // Menu options go to onMenuOption, while the profile and logout items arrive through the
        // separate subscribe callback below.
        appMenu.setActionSelectOptionMenu(this::onMenuOption);
        // Only the payments banner is ever created, and it leads to the temperature shop.
        appMenu.setActionSelectBannerMenu(type -> Router.get().from(this).to().temperature().start());
        appMenu.subscribe(id -> {
            if (id == R.id.appmenu_profile) {
                drawer.closeDrawers();
                // Opens the user's own profile, using the id kept in the data store.
                Router.get().from(this).to().profileById(2, SellazaApplication.getDataStoreMediator().getUserId()).start();
            } else if (id == R.id.appmenu_logout) {
                LogoutDialog dialog = new LogoutDialog();
                // Logout runs only from the dialog's exit action, never directly from the menu
                // tap.
                dialog.onExitAction(() -> presenter.logout());
                dialog.show(getSupportFragmentManager(), "logout");
            }
        });

        // Popping the back stack changes the section without passing through showSection, so the
        // mark and title are refreshed here as well.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            refreshMenuMarkByCurrentFragment();
            refreshToolbar();
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return the new intent, so onResume and selectSection read
        // the new extras.
        setIntent(intent);
        // Before the own profile has loaded, selectSection will still run with this intent.
        if (presenter != null && presenter.getUser() != null) {
            selectSection();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from another screen: the counters may have changed there.
        refreshMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The presenter's flag lets location registration start only on the first resume seen by
        // that presenter.
        if (!presenter.isAskToLocation()) {
            presenter.setAskToLocation(true);
            refreshLocation();
        }

        if (getIntent().hasExtra("intent_open_url_notification")) {
            OpenUrlNotification openUrl = getIntent().getParcelableExtra("intent_open_url_notification");
            if (openUrl.open) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(openUrl.url)));
            }
            // Removing the extra stops the URL from opening again on the next resume; when open is
            // false the extra is just dropped.
            getIntent().removeExtra("intent_open_url_notification");
        }

        if (getIntent().getStringExtra("uri_shared_image") != null) {
            // A shared image goes straight to the uploader under the moment menu's request code,
            // so its result reaches PlanCreationHelper in onActivityResult.
            startActivityForResult(new Intent(this, Uploader.class).putExtra("uri_shared_image", getIntent().getStringExtra("uri_shared_image")), MomentCreationMenuDialog.CREATING_MOMENT_RESULT);
            getIntent().removeExtra("uri_shared_image");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MomentCreationMenuDialog.CREATING_MOMENT_RESULT) {
            // A fresh helper is built for each result, with the current user and the container
            // view.
            new PlanCreationHelper(this, presenter.getUser(), container).onActivityResult(requestCode, resultCode, data);
        }
        // Filters (100), profiles (212) and new moments (1010) were started from this activity on
        // behalf of the section in front.
        Fragment current = getCurrentFragment();
        if (current != null) {
            current.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is used by the first match: the open drawer, then the open moment menu, then a
        // return home when a section other than DynamicDash sits on an empty back stack. For
        // example, on Likes with no back stack, the first back shows DynamicDash and the next one
        // goes to the default handling.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
        } else if (momentCreationMenu != null) {
            momentCreationMenu.bottomBarClose();
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 0
                && getCurrentFragment() != null && !(getCurrentFragment() instanceof DynamicDash)) {
            showSection(new DynamicDash(), "DynamicDash", false);
        } else {
            super.onBackPressed();
        }
    }

    public Fragment getCurrentFragment() {
        // Null before any section has been placed, which showHomeIfEmpty, onBackPressed and the
        // two refresh methods all allow for.
        return getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    private void showSection(Fragment fragment, String tag, boolean addToBackStack) {
        drawer.closeDrawers();
        // A new home starts without blocks, so it loads them whatever the stored flag says.
        if (fragment instanceof DynamicDash) Preferences.saveBoolean(Preferences.NEED_REFRESH_DYNAMIC_DASHBOARD, true);
        if (addToBackStack) {
            // commitAllowingStateLoss lets the switch happen even after the activity's state has
            // been saved, where a plain commit would throw.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, tag)
                    .addToBackStack(tag)
                    .commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, tag)
                    .commitAllowingStateLoss();
        }
        // Runs the commit immediately so that getCurrentFragment already returns the new section
        // for the two refreshes below.
        getSupportFragmentManager().executePendingTransactions();
        refreshMenuMarkByCurrentFragment();
        refreshToolbar();
    }

    private void onMenuOption(int option) {
        // Any option not listed here does nothing.
        switch (option) {
            case AppMenu.APP_MENU_TYPE_HOME:
                showSection(new DynamicDash(), "DynamicDash", false);
                break;
            case AppMenu.APP_MENU_TYPE_PUBLISH:
                startPublishMoment(false);
                break;
            case AppMenu.APP_MENU_TYPE_NOTIFICATIONS:
                startNotifications(false);
                break;
            case AppMenu.APP_MENU_TYPE_LIKES:
                startLikes(false);
                break;
            case AppMenu.APP_MENU_TYPE_FILTER:
                startFilters(false);
                break;
            case AppMenu.APP_MENU_TYPE_SETTING:
                drawer.closeDrawers();
                Router.get().from(this).to().settings().start();
                break;
            case AppMenu.APP_MENU_SUBTYPE_SETTING_VISIBILITY:
                drawer.closeDrawers();
                // Settings opens with the visibility-section extra set.
                Router.get().from(this).to().settings().with("settings_section_visibility", 0).start();
                break;
        }
    }

    public void openMomentDialog() {
        drawer.closeDrawers();
        momentCreationMenu = new MomentCreationMenuDialog();
        momentCreationMenu.setOnDismissListener(this::closeMomentDialog);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.dashboard_moment_creation_menu, momentCreationMenu)
                .commitNowAllowingStateLoss();
        momentCreationMenu.setUser(presenter.getUser());
        momentCreationMenuContainer.setVisibility(View.VISIBLE);
    }

    private void closeMomentDialog() {
        momentCreationMenuContainer.setVisibility(View.GONE);
        // Removing the fragment and clearing the field mean the next openMomentDialog builds a new
        // menu.
        getSupportFragmentManager().beginTransaction().remove(momentCreationMenu).commitAllowingStateLoss();
        momentCreationMenu = null;
    }

    public void startPromotionalSuccess(String description) {
        PromotionalCodeSuccess fragment = new PromotionalCodeSuccess();
        Bundle bundle = new Bundle();
        bundle.putString(PromotionalCodeSuccess.REASON_SUCCESS, description);
        fragment.setArguments(bundle);
        showSection(fragment, "PromotionalCodeSuccess", false);
    }

    /** View interface */

    @Override
    public void refreshMenu() {
        // Updates the menu and asks the presenter to refresh the unread notification and message
        // counts.
        appMenu.update();
        presenter.updateNumberUnreadNotificationsAndMessages();
    }

    @Override
    public void refreshMenuInbox() {
        inboxBadge.setText(presenter.getInboxUnreadMessage());
        // The badge is hidden when the presenter reports nothing unread, whatever text was set
        // just before.
        inboxBadge.setVisibility(presenter.hasAnyInboxUnreadMessage() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshMenuMarkByCurrentFragment() {
        Fragment current = getCurrentFragment();
        if (current instanceof Likes) {
            // The mark names follow the tags given in showSection, so Recommendations is marked as
            // Notifications. Any other section clears the mark with an empty name.
            appMenu.markMenuOption("Likes");
        } else if (current instanceof Recommendations) {
            appMenu.markMenuOption("Notifications");
        } else if (current instanceof DynamicDash) {
            appMenu.markMenuOption("DynamicDash");
        } else {
            appMenu.markMenuOption("");
        }
    }

    @Override
    public void deleteNotificationsFromMenu() {
        appMenu.deleteNotifications();
    }

    @Override
    public void refreshMenuMarkDynamicDashboardOption() {
        appMenu.markDynamicDashboardOption();
    }

    @Override
    public void refreshToolbar() {
        Fragment current = getCurrentFragment();
        if (current instanceof UnifiedFeed) {
            toolbar.setTitle(R.string.dashboard_toolbar_feeds);
        } else if (current instanceof Recommendations) {
            toolbar.setTitle(R.string.ui_features_appmenu_recommendations);
        } else if (current instanceof Likes) {
            toolbar.setTitle(R.string.ui_features_appmenu_likes);
        } else if (current instanceof Conversations) {
            toolbar.setTitle(R.string.dashboard_toolbar_conversations);
        } else if (current instanceof Present || current instanceof PromotionalCodeSuccess) {
            toolbar.setTitle(R.string.feature_present_sellaza_share_title);
        } else {
            // Sections without their own title, DynamicDash among them, show the fixed app name.
            toolbar.setTitle("SELLAZA");
        }
    }

    @Override
    public void showError(String error) {
        new WPSnackbar(this).setType(WPSnackbar.TYPE.ERROR)
                .overlaysStatusbar()
                .make(container, error, Snackbar.LENGTH_SHORT)
                .show();
    }

    @Override
    public void showError(RetrofitError error) {
        // The error's details are not shown: every RetrofitError gets the same generic message.
        new WPSnackbar(this).setType(WPSnackbar.TYPE.ERROR)
                .overlaysStatusbar()
                .make(container, R.string.error_unknown, Snackbar.LENGTH_SHORT)
                .show();
    }

    @Override
    public void showResendConfirmation() {
        new WPSnackbar(this).setType(WPSnackbar.TYPE.INFO)
                .overlaysStatusbar()
                .make(container, R.string.dashboard_email_verification_resent, Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void onRetry() {
        // Runs the profile load again; destroy first so the push subscriptions are not doubled.
        presenter.destroy();
        presenter.setup();
    }

    @Override
    public void showErrorRetryPopup() {
        RetryQueryingDataDialog dialog = new RetryQueryingDataDialog();
        dialog.addRetryAction(this::onRetry);
        dialog.show(getSupportFragmentManager(), "retry");
    }

    @Override
    public void ejectUserFromSession() {
        // The push connection is closed and local preferences and caches are deleted before
        // routing out, so nothing from this session stays in those stores.
        NotificationCenter.get().disconnect();
        SellazaApplication.getDataStoreMediator().deletePreferences();
        SellazaApplication.getDataStoreMediator().deleteCaches();
        // The landing was already seen on this device; the next start goes to the login.
        Preferences.saveBoolean(Preferences.NOT_FRESH_START, true);
        Router.get().from(this).eject().start();
    }

    @Override
    public void showEmailVerificationSuccess() {
        new WPSnackbar(this).setType(WPSnackbar.TYPE.INFO)
                .overlaysStatusbar()
                .make(container, R.string.activity_email_verification_success, Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void showEmailVerificationError() {
        new WPSnackbar(this).setType(WPSnackbar.TYPE.INFO)
                .overlaysStatusbar()
                .make(container, R.string.activity_email_verification_error, Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void showBlockerEmailVerification() {
        new EmailVerificationDialog()
                .setOnClickAction(() -> presenter.resendVerificationEmail())
                .show(getSupportFragmentManager(), "email_verification");
    }

    @Override
    public void startFeeds(boolean addToBackStack) {
        // Without filters, all three bundle values are null.
        startFeeds(addToBackStack, null, null, null);
    }

    @Override
    public void startFeeds(boolean addToBackStack, String from, String value, String order) {
        UnifiedFeed fragment = new UnifiedFeed();
        Bundle bundle = new Bundle();
        bundle.putString("filterOne", from);
        bundle.putString("filterTwo", value);
        bundle.putString("filterOrigin", order);
        fragment.setArguments(bundle);
        showSection(fragment, "UnifiedFeed", addToBackStack);
    }

    @Override
    public void startFilters(boolean addToBackStack) {
        drawer.closeDrawers();
        // Filters open as a separate activity whatever addToBackStack says; result code 100 comes
        // back through onActivityResult to the section in front.
        Router.get().from(this).to().feedFilters().startForResult(100);
    }

    @Override
    public void startLikes(boolean addToBackStack) {
        showSection(new Likes(), "Likes", addToBackStack);
    }

    @Override
    public void startConversations(boolean addToBackStack) {
        Conversations fragment = new Conversations();
        Bundle bundle = new Bundle();
        // The section reads the spammer flag from the presenter once, when it is created.
        bundle.putBoolean("profile_is_spammer", presenter.isSpammer());
        fragment.setArguments(bundle);
        showSection(fragment, "Conversations", addToBackStack);
    }

    @Override
    public void startPresentSellaza(boolean addToBackStack) {
        showSection(new Present(), "Present", addToBackStack);
    }

    @Override
    public void startNotifications(boolean addToBackStack) {
        showSection(new Recommendations(), "Notifications", addToBackStack);
    }

    @Override
    public void startPublishMoment(boolean addToBackStack) {
        // Publishing opens the menu overlay rather than a section, so addToBackStack has no
        // effect.
        openMomentDialog();
    }

    @Override
    public void refreshLocation() {
        // Each location update is handed to the presenter; errors are only printed.
        new UserLocationSendHelper(this).startRegisteringLocation()
                .subscribe(locationModel -> presenter.setLocationModel(locationModel), Throwable::printStackTrace);
    }

    /**
     * Runs once the own profile has loaded. A deep-link destination is taken from the intent once;
     * without one, the home is shown unless a section is already on screen.
     */
    @Override
    public void selectSection() {
        // Boolean.FALSE.equals shows the blocker only for an explicit false, so a null flag shows
        // nothing.
        if (Boolean.FALSE.equals(presenter.getUser().emailVerified)) {
            showBlockerEmailVerification();
        }

        String destination = getIntent().getStringExtra(DeepLinkHelper.DESTINATION);
        // The destination is removed straight away, so a later call of this method does not follow
        // the same link again.
        getIntent().removeExtra(DeepLinkHelper.DESTINATION);
        int userId = SellazaApplication.getDataStoreMediator().getUserId();

        // A switch on a null String throws NullPointerException, so null becomes the empty string,
        // which falls to the default case.
        if (destination == null) {
            destination = "";
        }
        switch (destination) {
            case DeepLinkHelper.FEEDS:
                startFeeds(false);
                break;
            case DeepLinkHelper.CHATS:
                startConversations(false);
                break;
            case DeepLinkHelper.NOTIFICATIONS:
                startNotifications(false);
                break;
            case DeepLinkHelper.GIFT_SELLAZA:
                startPresentSellaza(false);
                break;
            case DeepLinkHelper.UPLOAD_MOMENT:
                // Destinations that open an overlay or another activity first make sure a section
                // is on screen, so there is one behind them on return.
                showHomeIfEmpty();
                startPublishMoment(false);
                break;
            case DeepLinkHelper.TEMPERATURE:
                showSection(new TemperaturePurchase(), "TemperaturePurchase", false);
                break;
            case DeepLinkHelper.INCREASE_TEMPERATURE:
                showHomeIfEmpty();
                Router.get().from(this).to().temperature().start();
                break;
            case DeepLinkHelper.REDEEM_COUPON:
                showHomeIfEmpty();
                Router.get().from(this).to().settings().with(DeepLinkHelper.DESTINATION, destination).start();
                break;
            case DeepLinkHelper.MY_PROFILE:
            case DeepLinkHelper.SELFIE:
            case DeepLinkHelper.UPLOAD_SELFIE:
            case DeepLinkHelper.DESCRIPTION:
            case DeepLinkHelper.LOOKING:
            case DeepLinkHelper.COLD_DATA:
                showHomeIfEmpty();
                Router.get().from(this).to().profileById(2, userId).with(DeepLinkHelper.DESTINATION, destination).start();
                break;
            case DeepLinkHelper.FOREIGN_PROFILE:
                showHomeIfEmpty();
                // When the helper returns -1 no profile is opened, and the home placed just before
                // stays on screen.
                int foreignId = new DeepLinkHelper(getIntent()).getForeignProfileId();
                if (foreignId != -1) {
                    Router.get().from(this).to().profileById(0, foreignId).start();
                }
                break;
            case DeepLinkHelper.EMAIL_VERIFICATION:
                showHomeIfEmpty();
                presenter.verifyEmail();
                break;
            case DeepLinkHelper.DASHBOARD:
                showSection(new DynamicDash(), "DynamicDash", false);
                break;
            default:
                showHomeIfEmpty();
                break;
        }
    }

    private void showHomeIfEmpty() {
        // A section already showing is kept rather than replaced, for example when a new intent
        // arrives while a section is open.
        if (getCurrentFragment() == null) {
            showSection(new DynamicDash(), "DynamicDash", false);
        }
    }

    /**
     * Counts the dashboard launches and asks once, on the fifth, to rate the app in the store.
     */
    @Override
    public void showDialogRateIfMeetsConditions() {
        // Once the flag is set the counter is no longer increased.
        if (Preferences.loadBoolean(RATE_DIALOG_SHOWN, false)) {
            return;
        }
        int launches = Preferences.loadInt(DASHBOARD_LAUNCHES, 0) + 1;
        // Trace: a stored count of 4 becomes 5, is saved, and reaches the threshold of 5.
        Preferences.saveInt(DASHBOARD_LAUNCHES, launches);
        if (launches >= LAUNCHES_BEFORE_RATE) {
            // The flag is saved before the dialog appears, so cancelling or ignoring it still
            // counts as shown.
            Preferences.saveBoolean(RATE_DIALOG_SHOWN, true);
            new AlertDialog.Builder(this)
                    .setTitle(R.string.dashboard_rate_title)
                    .setMessage(R.string.dashboard_rate_message)
                    .setPositiveButton(R.string.dashboard_rate_ok, (dialog, which) ->
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()))))
                    .setNegativeButton(R.string.dashboard_rate_cancel, null)
                    .show();
        }
    }

    @Override
    public void updateBubblesUnreadRecommendationsAndMessages(int recommendations, int messages) {
        // A count of zero or less removes the bubble rather than showing 0; the inbox badge is
        // then re-read from the presenter.
        if (recommendations > 0) {
            appMenu.updateNumberNotification(recommendations);
        } else {
            appMenu.deleteNotifications();
        }
        refreshMenuInbox();
    }

    @Override
    public void showMomentCreationButtonLayout() {
        momentCreationButtonLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMomentCreationButtonLayout() {
        momentCreationButtonLayout.setVisibility(View.GONE);
    }

    /** Push notifications, which may arrive off the main thread */

    @Override
    public void onMomentValidationNotification(MomentValidation momentValidation) {
        // Success picks the info style and failure the error style; the text comes from the
        // notification.
        runOnUiThread(() -> new WPSnackbar(this)
                .setType(momentValidation.success ? WPSnackbar.TYPE.INFO : WPSnackbar.TYPE.ERROR)
                .overlaysStatusbar()
                .make(container, momentValidation.content, Snackbar.LENGTH_SHORT)
                .show());
    }

    @Override
    public void onRewardNotification(Reward reward) {
        // The event check ignores case, so an event named rewardPopup shows the popup. Other
        // rewards show their text, without the empty-text check that showNotice makes.
        if (reward.event != null && reward.event.toLowerCase().contains("popup")) {
            runOnUiThread(() -> showPopup(reward.popup));
        } else {
            runOnUiThread(() -> new WPSnackbar(this)
                    .setType(WPSnackbar.TYPE.INFO)
                    .overlaysStatusbar()
                    .make(container, reward.content, Snackbar.LENGTH_SHORT)
                    .show());
        }
    }

    @Override
    public void onUnreadRecommendationsNotification(UnreadRecommendationPusherNotificationModel model) {
        runOnUiThread(() -> {
            // Counters are refreshed first; tapping the snackbar routes to the notification's URI.
            refreshMenu();
            new WPSnackbar(this)
                    .setType(WPSnackbar.TYPE.INFO)
                    .overlaysStatusbar()
                    .make(container, model.content, Snackbar.LENGTH_SHORT)
                    .addOnClickListener(v -> Router.get().from(this).to().decode(model.uri).start())
                    .show();
        });
    }

    @Override
    public void onBroadcastNotification(BroadcastNotification notification) {
        showNotice(notification.event, notification.popup, notification.content);
    }

    @Override
    public void onDirectMessageNotification(DirectMessagetNotification notification) {
        showNotice(notification.event, notification.popup, notification.content);
    }

    /** An event containing "popup" shows its popup; otherwise a non-empty text shows as a snackbar. */
    private void showNotice(String event, PushPopup.Popup popup, String content) {
        if (event != null && event.toLowerCase().contains("popup")) {
            runOnUiThread(() -> showPopup(popup));
        } else if (content != null && !content.isEmpty()) {
            runOnUiThread(() -> new WPSnackbar(this)
                    .setType(WPSnackbar.TYPE.INFO)
                    .overlaysStatusbar()
                    .make(container, content, Snackbar.LENGTH_SHORT)
                    .show());
        }
    }

    private void showPopup(PushPopup.Popup model) {
        Popup popup = new Popup();
        Bundle bundle = new Bundle();
        // The model is stored in the bundle under the key returned by its own getParcelableName().
        bundle.putParcelable(model.getParcelableName(), model);
        popup.setArguments(bundle);
        popup.show(getSupportFragmentManager(), "pop!");
    }
}
