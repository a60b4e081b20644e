/*
 * Drives the dashboard under Robolectric and checks what a signed-in user sees and can reach from
 * it. Each test seeds users, moments, recommendations or pushes through Seed and the server
 * returned by AppDriver.server(). It then opens the dashboard in one of two ways. openHome waits
 * until the dynamic dash shows at least one block. open passes splash-style extras and waits only
 * for a current fragment. Helpers read the state back: blocks lists block views in order, started
 * and dialog report launched activities and shown dialogs, row and counter read the side menu, and
 * box pages through status boxes.
 */
package com.sellaza.sellaza.ui.features.dashboard;

import static com.sellaza.sellaza.ui.features.login.Screens.shows;
import static com.sellaza.sellaza.ui.features.login.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.sellaza.sellaza.AppDriver;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Seed;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.dynamicdash.OpenUrlNotification;
import com.sellaza.sellaza.ui.features.conversations.Conversations;
import com.sellaza.sellaza.ui.features.likes.Likes;
import com.sellaza.sellaza.ui.features.login.LoginHost;
import com.sellaza.sellaza.ui.features.login.Screens;
import com.sellaza.sellaza.ui.features.dynamicdash.DynamicDash;
import com.sellaza.sellaza.ui.features.dynamicdash.components.moments.foryou.Moments;
import com.sellaza.sellaza.ui.features.dynamicdash.components.moments.highquality.HighQuality;
import com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.photo.Photo;
import com.sellaza.sellaza.ui.features.dynamicdash.components.people.People;
import com.sellaza.sellaza.ui.features.dynamicdash.components.people.person.Person;
import com.sellaza.sellaza.ui.features.dynamicdash.components.plans.Plans;
import com.sellaza.sellaza.ui.features.dynamicdash.components.status.box.Box;
import com.sellaza.sellaza.ui.features.momentuploader.Uploader;
import com.sellaza.sellaza.ui.features.present.Present;
import com.sellaza.sellaza.ui.features.recommendations.Recommendations;
import com.sellaza.sellaza.ui.features.settings.SettingsHost;
import com.sellaza.sellaza.ui.features.splash.SplashActivity;
import com.sellaza.sellaza.ui.features.ufeed.filters.Filter;
import com.sellaza.sellaza.ui.helpers.DeepLinkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * A plan as JSON text. Seed.moment uses it as the content of moments of type 50, so the Plans
     * block has an entry. The ids inside are passed through as they stand and never read by these
     * tests.
     */
    static final String PLAN = "{\"plan_type_id\": 171, \"when\": {\"when_type_id\": 114, \"when_spec\": \"\"}, "
            + "\"where\": {\"where_type_id\": 112, \"where_spec\": \"\", \"where_name\": \"Casa Lucio\"}, \"what\": \"Cenar\"}";

    /**
     * Signs the user in, starts the dashboard, and lets the app run (limit 15000) until the front
     * activity is a dashboard whose dynamic dash lists at least one block.
     */
    public static DashboardActivity openHome(JsonObject me) {
        Seed.signIn(me);
        Activity front = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class));
        // follow returns whichever activity is in front when it stops. If the app redirected
        // instead, the cast below throws ClassCastException rather than returning a wrong screen.
        front = Seed.follow(front, 15000, a -> a instanceof DashboardActivity && blocks((DashboardActivity) a).size() > 0);
        return (DashboardActivity) front;
    }

    /**
     * Returns the simple class names of the dash content layout's children in layout order, e.g.
     * [Status, Plans, ...]. While the current fragment is not a DynamicDash or has no view yet, it
     * returns an empty list instead of hitting a null view. That is why openHome can test it
     * before the dash exists.
     */
    public static List<String> blocks(DashboardActivity dashboard) {
        List<String> names = new ArrayList<>();
        if (!(dashboard.getCurrentFragment() instanceof DynamicDash) || dashboard.getCurrentFragment().getView() == null) return names;
        ViewGroup content = dashboard.getCurrentFragment().getView().findViewById(R.id.feature_dynamic_dash_linear_layout_content);
        for (int i = 0; i < content.getChildCount(); i++) names.add(content.getChildAt(i).getClass().getSimpleName());
        return names;
    }

    @Test
    public void homeLoadsTheDashboardBlocksInTheConfiguredOrder() {
        JsonObject me = Seed.user("Lucia", 2, Seed.MADRID);
        JsonObject ana = Seed.user("Andres", 1, Seed.MADRID);
        Seed.moment(ana, 40, "Atardecer en el Retiro", "atardecer");
        Seed.moment(ana, 119, "Mi selfie", "madrid");
        Seed.moment(ana, 50, PLAN);
        DashboardActivity home = openHome(me);
        // Compared through the list's toString, so both the order and the exact set of seven block
        // classes must match. Adding, dropping or moving a block breaks this line.
        assertEquals("[Status, Plans, People, Moments, Cloud, HighQuality, News]", blocks(home).toString());
    }

    @Test
    public void aSessionWithoutUserOrWithARevokedTokenGoesBackToLogin() {
        // First case: a stored token with no signed-in user behind it must send the dashboard to
        // login.
        Preferences.saveString(Preferences.USER_TOKEN, "sin-sesion");
        Activity front = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class));
        assertTrue(Seed.follow(front, 10000, a -> a instanceof LoginHost) instanceof LoginHost);

        JsonObject me = Seed.user("Sara", 2, Seed.MADRID);
        Seed.signIn(me);
        // Second case: a seeded, signed-in user whose stored token is then overwritten. After the
        // redirect the app must also clear the stored token, so loadString gives null.
        Preferences.saveString(Preferences.USER_TOKEN, "caducado");
        front = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class));
        assertTrue(Seed.follow(front, 10000, a -> a instanceof LoginHost) instanceof LoginHost);
        assertEquals(null, Preferences.loadString(Preferences.USER_TOKEN));
    }

    /**
     * Reads the numeric user_id of a seeded user. A user without that key gives a
     * NullPointerException here.
     */
    static int id(JsonObject user) {
        return user.get("user_id").getAsInt();
    }

    /**
     * Builds a flat JSON object from alternating key and value strings. For example,
     * json("content", "x") gives {"content":"x"}. An odd count throws
     * ArrayIndexOutOfBoundsException on the last key, and a repeated key keeps its last value.
     */
    static JsonObject json(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.addProperty(keyValues[i], keyValues[i + 1]);
        return o;
    }

    /** The dashboard as the splash hands it on: signed in, with these extras. */
    static DashboardActivity open(JsonObject me, Intent extras) {
        // Unlike openHome, this waits only for any current fragment and not for dash blocks. A
        // destination extra can put a section other than the dash in front.
        Seed.signIn(me);
        // setClass keeps the caller's extras and returns the same Intent, now aimed at the
        // dashboard. The predicate below ignores the front activity, so a redirect is not
        // followed.
        DashboardActivity home = (DashboardActivity) AppDriver.start(extras.setClass(RuntimeEnvironment.getApplication(), DashboardActivity.class));
        Seed.follow(home, 15000, a -> home.getCurrentFragment() != null);
        return home;
    }

    /**
     * Pops the next start that Robolectric recorded for this activity and returns its class name.
     * It returns null when nothing was started or the intent had no component, as an implicit VIEW
     * intent has none. Each call consumes one recorded start.
     */
    static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /**
     * The main looper is idled first because a DialogFragment shown with show() is only added once
     * its transaction runs. Without the idle, a dialog opened by the last click would still look
     * absent.
     */
    static boolean dialog(DashboardActivity home, String tag) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    @Test
    public void pullToRefreshReloadsTheBlocksOnceAndAFailedLoadShowsItsError() throws Exception {
        JsonObject me = Seed.user("Teresa", 2, Seed.MADRID);
        DashboardActivity home = openHome(me);
        // Seeded after the first load, so this moment can reach the dash only through the refresh
        // below.
        Seed.moment(Seed.user("Bruno", 1, Seed.MADRID), 40, "Concierto", "conciertos");
        View dash = home.getCurrentFragment().getView();
        SwipeRefreshLayout swipe = dash.findViewById(R.id.feature_dynamic_dash_recycler_swipe_refresh);
        // The refresh is fired by reading SwipeRefreshLayout's private mListener field and calling
        // it. This reloads the dash the way a finished swipe would, without simulating a touch
        // gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        Seed.follow(home, 10000, a -> blocks(home).contains("Cloud"));
        assertTrue(blocks(home).contains("Cloud"));
        // Exactly one child in the share container shows that the refresh replaced the content
        // instead of adding a second copy.
        assertEquals(1, ((ViewGroup) dash.findViewById(R.id.feature_dynamic_dash_content_share)).getChildCount());

        // Overwriting the token makes the next reload fail. The dash must then make its error view
        // visible.
        Preferences.saveString(Preferences.USER_TOKEN, "caducado");
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        Seed.follow(home, 10000, a -> dash.findViewById(R.id.message_error_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dash.findViewById(R.id.message_error_view).getVisibility());
    }

    @Test
    public void theMenuCounterAndTheInboxBadgeFollowTheUnreadCounts() {
        StandIn server = AppDriver.server();
        JsonObject me = Seed.user("Carla", 2, Seed.MADRID);
        JsonObject hugo = Seed.user("Hugo", 1, Seed.MADRID);
        // With 120 unread messages the toolbar badge must read >99. The two seeded recommendations
        // must show as 2 on the menu counter that counter() reads.
        me.addProperty("unread_messages", 120);
        server.recommend(id(me), 57, id(hugo), null);
        server.recommend(id(me), 58, id(hugo), null);
        DashboardActivity home = openHome(me);
        TextView badge = home.findViewById(R.id.dashboard_toolbar_inbox_badge);
        RecyclerView menu = home.findViewById(R.id.appmenu_options_list);
        Seed.follow(home, 10000, a -> ">99".equals(badge.getText().toString()) && "2".equals(counter(menu)));
        assertEquals(">99", badge.getText().toString());
        assertEquals("2", counter(menu));

        // The new count is set on the seeded user first. The match push published below must make
        // the app pick it up and redraw the badge.
        me.addProperty("unread_messages", 7);
        Seed.connectPusher(me);
        server.publish(server.channelOf(id(me)), "match", json("nickname", "Hugo"));
        Seed.follow(home, 10000, a -> "7".equals(badge.getText().toString()));
        assertEquals("7", badge.getText().toString());

        // With zero unread messages the badge must be hidden with GONE, not shown as 0.
        me.addProperty("unread_messages", 0);
        server.publish(server.channelOf(id(me)), "message", json("message", "Hola"));
        Seed.follow(home, 10000, a -> badge.getVisibility() == View.GONE);
        assertEquals(View.GONE, badge.getVisibility());
    }

    /**
     * Scrolls so the row at this position is laid out, then lets the main looper run for 50 ms so
     * the layout pass happens. findViewByPosition returns null for a row that is not laid out, and
     * the chained call would then throw a NullPointerException.
     */
    static View row(RecyclerView menu, int position) {
        menu.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        return menu.getLayoutManager().findViewByPosition(position).findViewById(R.id.feature_appmenu_item_element);
    }

    /**
     * Reads the counter on menu row 2, the row that opens Recommendations in the side-menu test.
     * It returns null when the row is not laid out, has no counter view, or the counter is not
     * VISIBLE. A hidden counter and a missing row therefore read the same.
     */
    static String counter(RecyclerView menu) {
        View row = menu.getLayoutManager().findViewByPosition(2);
        TextView counter = row == null ? null : row.findViewById(R.id.feature_appmenu_item_element_counter);
        return counter == null || counter.getVisibility() != View.VISIBLE ? null : counter.getText().toString();
    }

    @Test
    public void livePushesShowTheirSnackbarOrPopup() {
        StandIn server = AppDriver.server();
        JsonObject me = Seed.user("Elena", 2, Seed.MADRID);
        DashboardActivity home = openHome(me);
        Seed.connectPusher(me);
        String channel = server.channelOf(id(me));
        // Each row holds channel, event and text: one push goes to the broadcast channel and two
        // to the user's own channel. Each text must be on screen before the next push is
        // published, so a missing one is named by the assertion message.
        String[][] pushes = {{"broadcast", "message", "Esta noche hay mantenimiento"},
                {channel, "direct_message", "Un mensaje del equipo de Sellaza"},
                {channel, "manual_moment_validation", "Tu momento ya es visible"}};
        for (String[] push : pushes) {
            server.publish(push[0], push[1], json("content", push[2]));
            Seed.follow(home, 10000, a -> shows(home, push[2]));
            assertTrue(push[2], shows(home, push[2]));
        }
        // A new recommendation must also surface live. The row returned by the server supplies the
        // text expected on screen.
        JsonObject row = server.recommend(id(me), 57, id(Seed.user("Ivan", 1, Seed.MADRID)), null);
        Seed.follow(home, 10000, a -> shows(home, row.get("text").getAsString()));
        assertTrue(shows(home, row.get("text").getAsString()));

        // A reward event carrying a closable popup with an empty button list must add a dialog
        // fragment tagged pop!.
        JsonObject popup = json("text", "¡Has ganado 10 grados!");
        popup.addProperty("closable", true);
        popup.add("buttons", new com.google.gson.JsonArray());
        JsonObject reward = json("event", "reward_popup");
        reward.add("popup", popup);
        server.publish(channel, "reward", reward);
        Seed.follow(home, 10000, a -> home.getSupportFragmentManager().findFragmentByTag("pop!") != null);
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("pop!"));
    }

    @Test
    public void theEmailLinkVerifiesTheAddressAndTheBlockerResendsIt() {
        StandIn server = AppDriver.server();
        JsonObject me = Seed.user("Olga", 2, Seed.MADRID);
        // An unverified email makes the dashboard add the blocking dialog tagged
        // email_verification. The outbox size is captured before opening, so only a mail sent
        // afterwards counts.
        me.addProperty("is_email_verified", false);
        int mails = server.outbox.size();
        DashboardActivity home = openHome(me);
        DialogFragment blocker = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("email_verification");
        // The resend control inside the blocker's dialog window must send a new mail, and the
        // latest one must be of kind email-verification.
        tap(blocker.getDialog().getWindow().getDecorView(), R.id.email_verification_f3);
        Seed.follow(home, 10000, a -> server.outbox.size() > mails);
        assertEquals("email-verification", server.outbox.get(server.outbox.size() - 1).get("kind").getAsString());

        // The link from that mail is opened as a VIEW intent aimed at the splash. The flow must
        // end on the dashboard showing the success text, with the seeded user marked verified.
        String link = Screens.mail(me, "email-verification").get("link").getAsString();
        Activity front = AppDriver.start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
        String done = RuntimeEnvironment.getApplication().getString(R.string.activity_email_verification_success);
        front = Seed.follow(front, 15000, a -> a instanceof DashboardActivity && shows(a, done));
        assertTrue(me.get("is_email_verified").getAsBoolean());
        assertTrue(shows(front, done));
    }

    @Test
    public void logOutFromTheMenuHeaderEndsTheSessionEvenWhenTheCallFails() {
        StandIn server = AppDriver.server();
        // Runs twice with a freshly seeded user: once as is, and once with the stored token
        // overwritten before logging out.
        for (boolean fails : new boolean[]{false, true}) {
            DashboardActivity home = openHome(Seed.user("Pilar", 2, Seed.MADRID));
            String token = Preferences.loadString(Preferences.USER_TOKEN);
            if (fails) Preferences.saveString(Preferences.USER_TOKEN, "caducado");
            tap(home.getWindow().getDecorView(), R.id.appmenu_logout);
            DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("logout");
            tap(dialog.getDialog().getWindow().getDecorView(), R.id.logout);
            assertTrue(Seed.follow(home, 10000, a -> a instanceof LoginHost) instanceof LoginHost);
            // The original token is gone from the server's accessTokens only in the run where it
            // was not overwritten. Both runs must still land on login, so a failed call does not
            // keep the session.
            assertEquals(fails, server.accessTokens.containsKey(token));
        }
    }

    @Test
    public void theSideMenuAndTheToolbarSwitchSectionsAndTheMenuMarksTheOneInFront() {
        DashboardActivity home = openHome(Seed.user("Nerea", 2, Seed.MADRID));
        RecyclerView menu = home.findViewById(R.id.appmenu_options_list);
        // Each pair is a menu position and the fragment it must bring to front: 2 gives
        // Recommendations, 3 gives Likes, and 0 returns to the dynamic dash. After each click,
        // only the clicked row among the first four has a ColorDrawable background, which marks
        // the selected row.
        Object[][] rows = {{2, Recommendations.class}, {3, Likes.class}, {0, DynamicDash.class}};
        for (Object[] row : rows) {
            row(menu, (int) row[0]).performClick();
            // The condition never holds, so follow just lets the app run until the limit of 500,
            // letting the section switch settle.
            Seed.follow(home, 500, a -> false);
            assertTrue(((Class<?>) row[1]).isInstance(home.getCurrentFragment()));
            for (int i = 0; i < 4; i++) assertEquals(i == (int) row[0], row(menu, i).getBackground() instanceof ColorDrawable);
        }
        // The toolbar inbox switches to Conversations in place. Menu row 1 shows the moment
        // creation menu instead of a section. Back is pressed before rows 4 and 5, which must
        // start Filter and settings as separate activities.
        tap(home.getWindow().getDecorView(), R.id.dashboard_toolbar_inbox);
        assertTrue(home.getCurrentFragment() instanceof Conversations);
        row(menu, 1).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.dashboard_moment_creation_menu).getVisibility());
        home.onBackPressed();
        row(menu, 4).performClick();
        assertEquals(Filter.class.getName(), started(home));
        row(menu, 5).performClick();
        assertEquals(SettingsHost.class.getName(), started(home));

        // The banner is loaded into the menu after it opens, so the test waits for a first child.
        // Clicking it must open the temperature payment dialog.
        ViewGroup banners = home.findViewById(R.id.appmenu_banner_placeholder);
        Seed.follow(home, 10000, a -> banners.getChildCount() > 0);
        banners.getChildAt(0).performClick();
        assertTrue(dialog(home, "TemperaturePaymentDialog"));
    }

    @Test
    public void theDestinationsTheSplashForwardsOpenTheirSectionOrScreen() {
        // Each destination extra, passed as the splash would, must put its section or screen in
        // front. DASHBOARD must leave the dynamic dash in front.
        Object[][] links = {{DeepLinkHelper.NOTIFICATIONS, Recommendations.class}, {DeepLinkHelper.CHATS, Conversations.class},
                {DeepLinkHelper.GIFT_SELLAZA, Present.class}, {DeepLinkHelper.DASHBOARD, DynamicDash.class}};
        for (Object[] link : links) {
            // A new user is seeded for each destination, so no section chosen earlier carries
            // over.
            DashboardActivity home = open(Seed.user("Ines", 2, Seed.MADRID), new Intent().putExtra(DeepLinkHelper.DESTINATION, (String) link[0]));
            assertTrue((String) link[0], ((Class<?>) link[1]).isInstance(home.getCurrentFragment()));
        }
    }

    @Test
    public void aWebLinkFromAPushOpensInTheBrowser() {
        // The outside list is cleared so only intents sent out while this dashboard opens are
        // checked. An OpenUrlNotification extra must produce an ACTION_VIEW intent whose data is
        // that same URL.
        AppDriver.outside.clear();
        open(Seed.user("Rocio", 2, Seed.MADRID), new Intent().putExtra("intent_open_url_notification",
                new OpenUrlNotification(true, "https://blog.sellaza.example/novedades")));
        assertTrue(AppDriver.outside.stream().anyMatch(i -> Intent.ACTION_VIEW.equals(i.getAction())
                && Uri.parse("https://blog.sellaza.example/novedades").equals(i.getData())));
    }

    @Test
    public void theShareCardOpensTheMomentCreationMenuThatStartsTheUploader() {
        DashboardActivity home = openHome(Seed.user("Sonia", 2, Seed.MADRID));
        // The share card shows the moment creation menu inside the dashboard. Choosing media must
        // start Uploader for a result with request code 1010 and a moment_selection_extra of 2,
        // values asserted as they stand.
        tap(home.getCurrentFragment().getView(), R.id.feature_dynamic_dash_share_content);
        assertEquals(View.VISIBLE, home.findViewById(R.id.dashboard_moment_creation_menu).getVisibility());
        tap(home.findViewById(R.id.dashboard_moment_creation_menu), R.id.dialog_moment_media);
        org.robolectric.shadows.ShadowActivity.IntentForResult upload = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Uploader.class.getName(), upload.intent.getComponent().getClassName());
        assertEquals(1010, upload.requestCode);
        assertEquals(2, upload.intent.getIntExtra("moment_selection_extra", 0));
    }

    /**
     * Pages through every status page, idling after each switch so its boxes are laid out. It
     * returns the card view of the first Box that shows the given title. When no box matches it
     * returns null, and the caller's performClick then throws.
     */
    static View box(DashboardActivity home, int title) {
        ViewPager pager = home.getCurrentFragment().getView().findViewById(R.id.feature_dynamic_dash_status_pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            for (Box box : Seed.find(pager, Box.class))
                if (Screens.find(box, home.getString(title))) return box.findViewById(R.id.feature_dynamic_dash_status_box_cardview);
        }
        return null;
    }

    @Test
    public void eachStatusBoxOpensItsSettingSectionOrScreen() {
        JsonObject me = Seed.user("Marina", 2, Seed.MADRID);
        AppDriver.server().recommend(id(me), 57, id(Seed.user("Luis", 1, Seed.MADRID)), null);
        DashboardActivity home = openHome(me);
        // Visibility must start settings with a visibility section extra. Temperature must open
        // the payment dialog. GPS and radius must both start Filter.
        box(home, R.string.ui_features_dynamicdash_status_title_visibility).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsHost.class.getName(), settings.getComponent().getClassName());
        assertTrue(settings.hasExtra("settings_section_visibility"));
        box(home, R.string.ui_features_dynamicdash_status_title_temperature).performClick();
        assertTrue(dialog(home, "TemperaturePaymentDialog"));
        for (int title : new int[]{R.string.ui_features_dynamicdash_status_title_gps, R.string.ui_features_dynamicdash_status_title_radius}) {
            box(home, title).performClick();
            assertEquals(Filter.class.getName(), started(home));
        }
        box(home, R.string.ui_features_dynamicdash_status_title_recommendations).performClick();
        // Recommendations switches the dashboard's own section instead of starting an activity.
        // The looper is idled so the fragment change has run before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(home.getCurrentFragment() instanceof Recommendations);
    }

    @Test
    public void cardsOpenTheirAuthorAndShowMoreOpensTheFeedOfTheirBlock() {
        // Both users share the location value 41091, while the fans below use Seed.MADRID.
        int sevilla = 41091;
        JsonObject me = Seed.user("Julia", 2, sevilla);
        JsonObject rafa = Seed.user("Rafa", 1, sevilla);
        Seed.moment(rafa, 50, PLAN);
        JsonObject photo = Seed.moment(rafa, 40, "Atardecer", "sevilla");
        // Before the dash loads, the photo gets three like_moment relations, each from a
        // separately seeded user.
        for (int i = 0; i < 3; i++) AppDriver.server().relate("like_moment", id(Seed.user("Fan", 1, Seed.MADRID)), photo.get("id").getAsInt());
        // Each row holds: block view class, card class inside it, the card's author control, the
        // block's show-more control, and the section filter text expected in the feed's arguments.
        Object[][] blocks = {{People.class, Person.class, R.id.feature_dynamic_dash_person_open, R.id.feature_dynamic_dash_people_show_more, "section=nearby_users"},
                {Plans.class, com.sellaza.sellaza.ui.features.dynamicdash.components.plans.plan.Plan.class, R.id.features_dynamicdash_moments_plan_show, R.id.feature_dynamic_dash_plans_show_more, "section=plans"},
                {Moments.class, Photo.class, R.id.features_dynamicdash_moments_photo_show, R.id.feature_dynamic_dash_moments_show_more, "section=for_you"},
                {HighQuality.class, Photo.class, R.id.features_dynamicdash_moments_photo_show, R.id.feature_dynamic_dash_moments_show_more, "section=high_quality"}};
        DashboardActivity home = openHome(me);
        for (Object[] block : blocks) {
            // Waiting again on each pass matters because the previous pass ended by pressing back
            // from the feed. The blocks must be present before they are searched.
            Seed.follow(home, 10000, a -> blocks(home).contains("Plans"));
            View view = Seed.find(home.getCurrentFragment().getView(), ((Class<?>) block[0]).asSubclass(View.class)).get(0);
            tap(Seed.find(view, ((Class<?>) block[1]).asSubclass(View.class)).get(0), (int) block[2]);
            Intent profile = shadowOf(home).getNextStartedActivity();
            // Tapping the card's author control must start a profile for the author of the plan
            // and the photo. The section text labels which block failed.
            assertEquals(block[4].toString(), id(rafa), profile.getIntExtra("profile_user_id", 0));
            tap(view, (int) block[3]);
            Bundle feed = home.getCurrentFragment().getArguments();
            // The three filter arguments are joined with &, so the expected pair can be found in
            // whichever one holds it. A missing argument appears as "null" in the joined text.
            String filters = feed.getString("filterOne") + "&" + feed.getString("filterTwo") + "&" + feed.getString("filterOrigin");
            assertTrue(filters, filters.contains((String) block[4]));
            home.onBackPressed();
        }
    }
}
