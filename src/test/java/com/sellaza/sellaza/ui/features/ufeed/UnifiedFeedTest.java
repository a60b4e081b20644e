/*
 * Robolectric tests that drive the dashboard's moment feed end to end against a seeded server.
 * Each test seeds users and moments through Seed, opens the home as one user, starts the feed of
 * one hashtag and waits until the list shows enough moments. Static helpers read the sticky-header
 * list of the current fragment: they count moments, list authors, find a row by author and find
 * dialogs in nested fragment managers. Later steps use these to click headers, menus and dialog
 * buttons. Assertions then check the list contents, the started intents, and the relations
 * recorded on the server or in the seeded JSON.
 */
package com.sellaza.sellaza.ui.features.ufeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sellaza.sellaza.AppDriver;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Seed;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.NotificationUfeedModel;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;
import com.sellaza.sellaza.ui.features.dashboard.DashboardTest;
import com.sellaza.sellaza.ui.features.dynamicdash.components.cloud.tag.Tag;
import com.sellaza.sellaza.ui.features.chatparent.ChatHost;
import com.sellaza.sellaza.ui.features.citypicker.CityPickerActivity;
import com.sellaza.sellaza.ui.features.login.Screens;
import com.sellaza.sellaza.ui.features.ufeed.filters.Filter;
import com.sellaza.sellaza.ui.features.recommendations.Recommendations;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.sellaza.sellaza.ui.features.profile.Profile;
import com.sellaza.sellaza.ui.features.profile.summarycard.SummaryCard;
import com.sellaza.sellaza.domain.models.Match;
import com.sellaza.sellaza.views.dialogs.ComplainDialog;
import com.sellaza.sellaza.views.dialogs.MatchDialog;
import com.sellaza.sellaza.views.dialogs.TemperaturePaymentDialog;
import com.sellaza.sellaza.views.dialogs.ReportDialog;

import standin.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;

@RunWith(RobolectricTestRunner.class)
public class UnifiedFeedTest {

    /**
     * Reads the list from the current fragment's view, so that fragment must already have a view.
     * Callers either check through moments first or call this only after waiting on it.
     */
    static StickyListHeadersListView list(DashboardActivity home) {
        return home.getCurrentFragment().getView().findViewById(R.id.moments);
    }

    /**
     * Counts only adapter items that are Moment, so notification rows and other items are left
     * out. It returns -1 while the current fragment is not a UnifiedFeed or has no view yet, so a
     * waiting predicate keeps polling instead of throwing. Example: an adapter holding one
     * notification row and three moments gives 3.
     */
    static int moments(DashboardActivity home) {
        if (!(home.getCurrentFragment() instanceof UnifiedFeed) || home.getCurrentFragment().getView() == null) return -1;
        ListAdapter adapter = list(home).getAdapter();
        int n = 0;
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) if (adapter.getItem(i) instanceof Moment) n++;
        return n;
    }

    /** Follows the feed, scrolling to its end, until it shows that many moments. */
    static void waitForMoments(DashboardActivity home, int count) {
        // On each poll, once any moment shows, the last adapter position is selected so the list
        // scrolls to its end and further pages can load. The predicate becomes true once the count
        // reaches the target, with 15000 as the limit passed to follow.
        Seed.follow(home, 15000, a -> {
            if (moments(home) > 0) list(home).setSelection(list(home).getAdapter().getCount() - 1);
            return moments(home) >= count;
        });
    }

    @Test
    public void aTagOfTheCloudOpensTheFeedOfThatHashtagPageByPage() {
        JsonObject me = Seed.user("Marta", 2, Seed.MADRID);
        JsonObject pablo = Seed.user("Pablo", 1, Seed.MADRID);
        JsonObject berta = Seed.user("Berta", 2, Seed.MADRID);
        // One author posts 23 moments under one hashtag, and another author posts a single moment
        // under a different hashtag that must not appear in that feed.
        for (int i = 0; i < 23; i++) Seed.moment(pablo, 40, "Playa " + i, "playa");
        Seed.moment(berta, 40, "Montaña", "monte");
        DashboardActivity home = DashboardTest.openHome(me);

        // Picks the cloud tag whose title text equals the hashtag. If none matches, the variable
        // stays null and the click throws.
        Tag playa = null;
        for (Tag tag : Seed.find(home.getCurrentFragment().getView(), Tag.class))
            if ("playa".equals(((android.widget.TextView) tag.findViewById(R.id.feature_dynamic_dash_tag_title)).getText().toString())) playa = tag;
        playa.performClick();
        waitForMoments(home, 23);

        assertEquals(23, moments(home));
        // Every moment row, across all loaded pages, must belong to the author of the hashtag's
        // moments.
        for (int i = 0; i < list(home).getAdapter().getCount(); i++)
            if (list(home).getAdapter().getItem(i) instanceof Moment)
                assertEquals("Pablo", ((Moment) list(home).getAdapter().getItem(i)).user.nickname);
    }

    @Test
    public void anEmptyFeedAndAFailedLoadShowTheirState() {
        DashboardActivity home = DashboardTest.openHome(Seed.user("Irene", 2, Seed.MADRID));
        // A hashtag with no moments must bring up the empty view.
        home.startFeeds(false, "hashtags=ninguno", null, "section=hashtags");
        View feed = home.getCurrentFragment().getView();
        Seed.follow(home, 10000, a -> feed.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, feed.findViewById(R.id.empty_view).getVisibility());

        // A non-numeric minAge makes this load fail, which must show the error message view. The
        // view is fetched again because startFeeds puts a new fragment in front.
        home.startFeeds(false, "minAge=dieciocho", null, null);
        View failed = home.getCurrentFragment().getView();
        Seed.follow(home, 10000, a -> failed.findViewById(R.id.message_error_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, failed.findViewById(R.id.message_error_view).getVisibility());
    }

    @Test
    public void aNotificationRowOnTopOfTheFeedOpensItsLink() {
        JsonObject me = Seed.user("Nuria", 2, Seed.MADRID);
        JsonObject visitor = Seed.user("Victor", 1, Seed.MADRID);
        Seed.moment(visitor, 40, "Paseo", "paseonuria");
        // Records a recommendation between the visitor and this user on the server, so the feed
        // shows a notification row above the moments.
        AppDriver.server().recommend(me.get("user_id").getAsInt(), 58, visitor.get("user_id").getAsInt(), null);
        DashboardActivity home = DashboardTest.openHome(me);
        home.startFeeds(false, "hashtags=paseonuria", null, "section=hashtags");
        waitForMoments(home, 1);

        assertTrue(list(home).getAdapter().getItem(0) instanceof NotificationUfeedModel);
        // Clicks adapter position 0 on the wrapped list, which is the notification row. The test
        // then waits for a different activity to come to the front.
        list(home).getWrappedList().performItemClick(null, 0, 0);
        Activity front = Seed.follow(home, 10000, a -> a != home);
        assertTrue(((DashboardActivity) front).getCurrentFragment() instanceof Recommendations);
    }

    static int id(JsonObject user) {
        return user.get("user_id").getAsInt();
    }

    /** The home with the feed of one hashtag, showing that many moments. */
    static DashboardActivity feed(JsonObject me, String hashtag, int count) {
        // Returns the home only after the hashtag's feed shows at least count moments, so callers
        // can look up rows right away.
        DashboardActivity home = DashboardTest.openHome(me);
        home.startFeeds(false, "hashtags=" + hashtag, null, "section=hashtags");
        waitForMoments(home, count);
        return home;
    }

    /**
     * Collects the nicknames of moment authors in adapter order, skipping non-moment rows. Tests
     * compare its toString, where a single remaining author prints as a one-element list.
     */
    static List<String> authors(DashboardActivity home) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list(home).getAdapter().getCount(); i++)
            if (list(home).getAdapter().getItem(i) instanceof Moment) names.add(((Moment) list(home).getAdapter().getItem(i)).user.nickname);
        return names;
    }

    /**
     * Returns the adapter position of the first moment by that nickname, or -1 if there is none.
     * Positions count every adapter item, including notification rows, which is the indexing that
     * row expects.
     */
    static int position(DashboardActivity home, String author) {
        for (int i = 0; i < list(home).getAdapter().getCount(); i++)
            if (list(home).getAdapter().getItem(i) instanceof Moment && author.equals(((Moment) list(home).getAdapter().getItem(i)).user.nickname)) return i;
        return -1;
    }

    /** The sticky header (the author row) of the moment at that position. */
    static View header(DashboardActivity home, int position) {
        return row(home, position).getHeader();
    }

    /**
     * Selects the position so it becomes a visible child, then idles the main looper for 50 ms so
     * the list lays it out. The adapter position is mapped to a child index by subtracting the
     * first visible position; for example, position 5 with first visible 5 gives child 0. The cast
     * relies on the sticky list wrapping each row in a WrapperView.
     */
    static WrapperView row(DashboardActivity home, int position) {
        list(home).setSelection(position);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        return (WrapperView) list(home).getWrappedList().getChildAt(position - list(home).getWrappedList().getFirstVisiblePosition());
    }

    /**
     * Idles the main looper so pending fragment transactions commit, then searches the added
     * fragments' child managers depth first. A match counts only once its Dialog exists, so a
     * dialog that is not shown yet yields null and the callers keep polling.
     */
    static <T extends DialogFragment> T dialog(FragmentManager manager, Class<T> type) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null) return type.cast(f);
            T inner = f.isAdded() ? dialog(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void anAuthorOpenedFromTheFeedAndHiddenInTheProfileLeavesTheFeed() {
        JsonObject me = Seed.user("Eva", 2, Seed.MADRID);
        Seed.moment(Seed.user("Pablo", 1, Seed.MADRID), 40, "Río", "perfilfeed");
        Seed.moment(Seed.user("Berta", 2, Seed.MADRID), 40, "Lago", "perfilfeed");
        DashboardActivity home = feed(me, "perfilfeed", 2);
        // Clicking the author's sticky header opens Profile. The asserted request code shows it
        // was started for a result, which the feed needs later.
        header(home, position(home, "Pablo")).performClick();
        Profile profile = (Profile) Seed.follow(home, 10000, a -> a instanceof Profile);
        assertEquals(212, shadowOf(home).getNextStartedActivityForResult().requestCode);

        ViewPager pager = Seed.find(profile.getWindow().getDecorView(), ViewPager.class).get(0);
        Seed.follow(profile, 10000, a -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        // Jumps to the last pager page, where the summary card with the dismiss button appears.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        Seed.follow(profile, 10000, a -> !Seed.find(a.getWindow().getDecorView(), SummaryCard.class).isEmpty());
        Seed.find(profile.getWindow().getDecorView(), SummaryCard.class).get(0).findViewById(R.id.feature_profile_summarycard_dismiss).performClick();
        dialog(profile.getSupportFragmentManager(), ReportDialog.class).getDialog().findViewById(R.id.dialog_report_hide).performClick();
        Seed.follow(profile, 10000, a -> profile.isFinishing());
        // Robolectric does not deliver results by itself, so the finished profile's result is
        // handed to the home by hand. The hidden author's moment must then be gone from the feed.
        shadowOf(home).receiveResult(profile.getIntent(), shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        assertEquals("[Berta]", authors(home).toString());
    }

    @Test
    public void hidingBlockingOrComplainingFromTheFeedTakesTheCardsOut() {
        StandIn server = AppDriver.server();
        JsonObject me = Seed.user("Clara", 2, Seed.MADRID);
        String[] names = {"Oculto", "Bloqueado", "Denunciado", "Queda"};
        JsonObject[] moments = new JsonObject[names.length];
        // Four authors each post one moment under the same hashtag. The first three get hide,
        // block and complain in that order, and the fourth must remain.
        for (int i = 0; i < names.length; i++) moments[i] = Seed.moment(Seed.user(names[i], 1, Seed.MADRID), 40, "Foto", "reportefeed");
        DashboardActivity home = feed(me, "reportefeed", 4);
        int[] options = {R.id.dialog_report_hide, R.id.dialog_report_block, R.id.dialog_report_complain};
        for (int k = 0; k < options.length; k++) {
            row(home, position(home, names[k])).getItem().findViewById(R.id.feature_profile_moment_more).performClick();
            dialog(home.getSupportFragmentManager(), ReportDialog.class).getDialog().findViewById(options[k]).performClick();
            // The complain option opens a second dialog that needs text before it can be
            // confirmed.
            if (k == 2) {
                android.app.Dialog complain = dialog(home.getSupportFragmentManager(), ComplainDialog.class).getDialog();
                ((EditText) complain.findViewById(R.id.info)).setText("Contenido ofensivo");
                complain.findViewById(R.id.confirm).performClick();
            }
            // Copied into a local variable because the lambda below can only capture an
            // effectively final value.
            String gone = names[k];
            Seed.follow(home, 10000, a -> !authors(home).contains(gone));
            assertEquals(gone, -1, position(home, gone));
        }
        // Checks the server side of the three actions: a moment_block relation for the hidden
        // moment, a block relation for the second author, and the complaint text stored in the
        // third moment's _complaints array.
        int id = moments[0].get("id").getAsInt(), author = moments[1].get("userId").getAsInt();
        assertTrue(server.related("moment_block", id(me), id));
        assertTrue(server.related("block", id(me), author));
        assertEquals("Contenido ofensivo", moments[2].getAsJsonArray("_complaints").get(0).getAsJsonObject().get("info").getAsString());
        assertEquals("[Queda]", authors(home).toString());
    }

    @Test
    public void theFreeChatBadgeOfAHighVisibilityAuthorOpensTheChat() {
        JsonObject ana = Seed.user("Ana", 2, Seed.MADRID);
        // Sets the author's profile_volume so the header shows the free chat badge, which the test
        // asserts is visible.
        ana.add("profile_volume", AppDriver.server().type(101));
        Seed.moment(ana, 40, "Charla", "charla");
        DashboardActivity home = feed(Seed.user("Julia", 2, Seed.MADRID), "charla", 1);
        View badge = header(home, position(home, "Ana")).findViewById(R.id.free_chat_parent);
        assertEquals(View.VISIBLE, badge.getVisibility());
        badge.performClick();
        badge.performClick();
        // Reads the first intent started after the clicks, which must target ChatHost with the
        // author's id and nickname as extras.
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatHost.class.getName(), chat.getComponent().getClassName());
        assertEquals(id(ana), chat.getIntExtra("profile_user_id", 0));
        assertEquals("Ana", chat.getStringExtra("profile_user_nickname"));
    }

    /**
     * Taps the filter screen's cancel control, which the test uses to close each editor. Invalid
     * input leaves a validation message on screen.
     */
    static void done(Activity screen) {
        Screens.tap(screen.getWindow().getDecorView(), R.id.feature_feeds_filters_cancel);
    }

    @Test
    public void theFiltersCheckEachRuleThenSaveThePreferencesAndReloadTheFeed() {
        JsonObject me = Seed.user("Alba", 2, Seed.MADRID);
        // This user allows ages 18 to 99. Both authors, aged 20 and 40, want the same relation
        // type, so both moments show before the filters change.
        me.addProperty("min_age", 18);
        me.addProperty("max_age", 99);
        JsonObject joven = Seed.user("Joven", 1, Seed.MADRID), mayor = Seed.user("Mayor", 1, Seed.MADRID);
        joven.addProperty("age", 20);
        mayor.addProperty("age", 40);
        for (JsonObject u : new JsonObject[]{joven, mayor}) u.getAsJsonArray("relations_wanted").add(AppDriver.server().type(4));
        Seed.moment(joven, 40, "Surf", "filtroalba");
        Seed.moment(mayor, 40, "Vela", "filtroalba");
        DashboardActivity home = feed(me, "filtroalba", 2);
        shadowOf(home).clickMenuItem(R.id.action_filter);
        Filter filter = (Filter) Seed.follow(home, 10000, a -> a instanceof Filter);
        View root = filter.getWindow().getDecorView();
        // Waits until the filter screen has loaded: the cancel text is shown and the first seek
        // bar sits at 50.
        Seed.follow(filter, 10000, a -> Screens.shows(a, "Cancelar") && Seed.find(root, SeekBar.class).get(0).getProgress() == 50);

        Screens.tap(root, R.id.feature_feeds_filters_age_area);
        // Each row holds the bottom age, the top age and the expected message. 17 is below the
        // minimum of 18, and 40 above a top of 30 breaks the ordering. The valid range 30 to 45
        // set afterwards later excludes the author aged 20.
        String[][] ages = {{"17", "30", filter.getString(R.string.fragment_editor_age_validation_min_age, 18)},
                {"40", "30", filter.getString(R.string.fragment_editor_age_validation_min_higher_than_max)}};
        for (String[] age : ages) {
            Screens.type(root, R.id.editor_age_bottom, age[0]);
            Screens.type(root, R.id.editor_age_top, age[1]);
            done(filter);
            assertTrue(age[2], Screens.shows(filter, age[2]));
        }
        Screens.type(root, R.id.editor_age_bottom, "30");
        Screens.type(root, R.id.editor_age_top, "45");
        done(filter);

        Screens.tap(filter.getWindow().getDecorView(), R.id.feature_feeds_filters_relations_area);
        ListView relations = filter.findViewById(R.id.editor_relationship_list);
        Seed.follow(filter, 10000, a -> relations.getAdapter() != null && relations.getAdapter().getCount() > 0);
        // Closing the relations editor with nothing checked must show the check message. Checking
        // the first box then lets it close.
        done(filter);
        assertTrue(Screens.shows(filter, filter.getString(R.string.fragment_menu_filters_check_is_valid)));
        Seed.find(relations.getAdapter().getView(0, null, relations), CheckBox.class).get(0).performClick();
        done(filter);

        Screens.tap(filter.getWindow().getDecorView(), R.id.feature_feeds_filters_location_area);
        Screens.tap(filter.getWindow().getDecorView(), R.id.editor_location_city);
        Activity picker = Seed.follow(filter, 10000, a -> a instanceof CityPickerActivity);
        ((EditText) picker.findViewById(R.id.input)).setText("alca");
        ListView cities = picker.findViewById(R.id.list_view);
        Seed.follow(picker, 10000, a -> cities.getAdapter().getCount() == 1);
        cities.performItemClick(null, 0, 0);
        shadowOf(filter).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        done(filter);
        assertTrue(Screens.shows(filter, "Alcalá de Henares"));

        SeekBar radius = filter.findViewById(R.id.feature_feeds_filters_search_distance);
        // A progress of 20 must read as 50 Km in the distance label.
        radius.setProgress(20);
        assertEquals("50 Km", ((TextView) filter.findViewById(R.id.feature_feeds_filters_search_distance_text)).getText().toString());
        // The screen's new presenter saves once it has loaded the profile again.
        Seed.follow(filter, 1000, a -> false);
        Screens.tap(filter.getWindow().getDecorView(), R.id.feature_feeds_filters_done);
        Seed.follow(filter, 10000, a -> filter.isFinishing());
        // Saving writes the preferences into the seeded user JSON. Once the result reaches the
        // home, the feed reloads and keeps only the author aged 40, who falls in 30 to 45.
        assertEquals(30, me.get("min_age").getAsInt());
        assertEquals("Alcalá de Henares", me.getAsJsonObject("location").get("name").getAsString());
        shadowOf(home).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        Seed.follow(home, 10000, a -> authors(home).equals(java.util.Collections.singletonList("Mayor")));
        assertEquals("[Mayor]", authors(home).toString());
    }

    @Test
    public void aLikeFromASelfieCardPaysWithTemperatureAndAMatchShowsTheMatchDialog() {
        StandIn server = AppDriver.server();
        JsonObject me = Seed.user("Laura", 2, Seed.MADRID);
        JsonObject dani = Seed.user("Dani", 1, Seed.MADRID);
        Seed.moment(dani, 119, "Mi selfie", "selfiefeed");
        // The author already likes this user, so a like in return produces a match.
        server.relate("like", id(dani), id(me));
        DashboardActivity home = feed(me, "selfiefeed", 1);
        Seed.connectPusher(me);
        View love = row(home, position(home, "Dani")).getItem().findViewById(R.id.moments_menu_love);
        // The first like, made with no balance, must open the temperature payment dialog and
        // record no like.
        love.performClick();
        Seed.follow(home, 10000, a -> dialog(home.getSupportFragmentManager(), TemperaturePaymentDialog.class) != null);
        assertFalse(server.related("like", id(me), id(dani)));

        // With a balance of 5 the same click goes through: the server records the like, and the
        // match dialog carries the author's nickname in its arguments.
        me.addProperty("balance", 5f);
        love.performClick();
        Seed.follow(home, 10000, a -> dialog(home.getSupportFragmentManager(), MatchDialog.class) != null);
        assertTrue(server.related("like", id(me), id(dani)));
        assertEquals("Dani", ((Match) dialog(home.getSupportFragmentManager(), MatchDialog.class).getArguments().getParcelable("mini_user_parcelable")).nickname);
    }
}
