package com.sellaza.sellaza;

import android.app.Application;
import android.content.Context;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.sellaza.sellaza.utils.marketing.GATracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the app's marketing events to AppsFlyer and Google Analytics.
 */
public class MarketingServices {

    private static MarketingServices instance;
    private Context context;

    public static void init(Application application) {
        get().context = application;
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, application);
        GATracker.getInstance(application);
    }

    public static MarketingServices get() {
        if (instance == null)
            instance = new MarketingServices();
        return instance;
    }

    public void sendGATrackerEvent(String category, String action, String label) {
        GATracker.getInstance(context).sendEvent(category, action, label);
    }

    public void sendGoogleAnalyticsScreen(String screen) {
        GATracker.getInstance(context).sendScreen(screen);
    }

    public void trackerEventSetUserId(String userId) {
        GATracker.getInstance(context).getDefaultTracker().set("&uid", userId);
    }

    public void sendAppsFlyerEvent(Context context, String event) {
        sendAppsFlyerEvent(context, event, new HashMap<>());
    }

    public void sendAppsFlyerUserId(String userId) {
        AppsFlyerLib.getInstance().setCustomerUserId(userId);
    }

    public void sendAppLaunch(Application application) {
        AppsFlyerLib.getInstance().startTracking(application);
    }

    public void sendCampaign(String campaign) {
        sendGATrackerEvent("campaign", "open", campaign);
    }

    public void sendFreshStart(Context context) {
        event(context, "fresh_start");
    }

    public void sendLoginSuccessEmail() {
        sendAppsFlyerEvent(context, AFInAppEventType.LOGIN);
        sendGATrackerEvent("login", "email", "ok");
    }

    public void sendLoginFailureEmail() {
        sendGATrackerEvent("login", "email", "ko");
    }

    public void sendRegisterByEmail(Context context, String userId, String ageRange) {
        Map<String, Object> values = new HashMap<>();
        values.put(AFInAppEventParameterName.CUSTOMER_USER_ID, userId);
        values.put(AFInAppEventParameterName.DESCRIPTION, ageRange);
        sendAppsFlyerEvent(context, AFInAppEventType.COMPLETE_REGISTRATION, values);
        sendGATrackerEvent("registro", "email", ageRange);
    }

    public void sendPurchaseEvent(Context context, String orderId, float price, String currency) {
        Map<String, Object> values = new HashMap<>();
        values.put(AFInAppEventParameterName.RECEIPT_ID, orderId);
        values.put(AFInAppEventParameterName.REVENUE, price);
        values.put(AFInAppEventParameterName.CURRENCY, currency);
        sendAppsFlyerEvent(context, AFInAppEventType.PURCHASE, values);
        sendGATrackerEvent("tienda", "compra", orderId);
    }

    public void sendShopVisit(String from) {
        sendAppsFlyerEvent(context, "shop_visit");
        sendGATrackerEvent("tienda", "visita", from);
    }

    public void sendPaymentActivationError(String orderId, String developerPayload) {
        sendGATrackerEvent("tienda", "activacion_error", orderId + " " + developerPayload);
    }

    public void sendChatOpen() {
        event(context, "chat_open");
    }

    public void sendConversationCreated(Context context) {
        event(context, "conversation_created");
    }

    public void sendCreateMomentOpen() {
        event(context, "create_moment_open");
    }

    public void sendMomentCreated(Context context) {
        event(context, "moment_created");
    }

    public void sendProfileOpen() {
        event(context, "profile_open");
    }

    public void sendPresentSellazaEventClickShare(Context context) {
        event(context, "present_click_share");
    }

    public void sendDynamicDashEventForYouMoreProfiles(Context context) {
        event(context, "dynamic_dash_for_you_more_profiles");
    }

    public void sendDynamicDashEventHashtags(Context context) {
        event(context, "dynamic_dash_hashtags");
    }

    public void sendDynamicDashEventHighlightYourProfile(Context context) {
        event(context, "dynamic_dash_highlight_your_profile");
    }

    public void sendDynamicDashEventLocationFilter(Context context) {
        event(context, "dynamic_dash_location_filter");
    }

    public void sendDynamicDashEventNearToYouMoreProfiles(Context context) {
        event(context, "dynamic_dash_near_to_you_more_profiles");
    }

    public void sendDynamicDashEventRadiusFilter(Context context) {
        event(context, "dynamic_dash_radius_filter");
    }

    public void sendDynamicDashEventScrollForYou(Context context) {
        event(context, "dynamic_dash_scroll_for_you");
    }

    public void sendDynamicDashEventScrollNearYou(Context context) {
        event(context, "dynamic_dash_scroll_near_you");
    }

    public void sendDynamicDashEventScrollNews(Context context) {
        event(context, "dynamic_dash_scroll_news");
    }

    public void sendDynamicDashEventScrollOptions(Context context) {
        event(context, "dynamic_dash_scroll_options");
    }

    public void sendDynamicDashEventScrollPlans(Context context) {
        event(context, "dynamic_dash_scroll_plans");
    }

    public void sendDynamicDashEventVisibility(Context context) {
        event(context, "dynamic_dash_visibility");
    }

    /**
     * A named event sent to both services.
     */
    private void event(Context context, String name) {
        sendAppsFlyerEvent(context, name);
        sendGATrackerEvent("app", name, "");
    }

    private void sendAppsFlyerEvent(Context context, String event, Map<String, Object> values) {
        AppsFlyerLib.getInstance().trackEvent(context, event, values);
    }
}
