package com.sellaza.sellaza.ui.features.ufeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import android.widget.ListAdapter;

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
import com.sellaza.sellaza.ui.features.recommendations.Recommendations;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;

@RunWith(RobolectricTestRunner.class)
public class UnifiedFeedTest {

    static StickyListHeadersListView list(DashboardActivity home) {
        return home.getCurrentFragment().getView().findViewById(R.id.moments);
    }

    static int moments(DashboardActivity home) {
        if (!(home.getCurrentFragment() instanceof UnifiedFeed) || home.getCurrentFragment().getView() == null) return -1;
        ListAdapter adapter = list(home).getAdapter();
        int n = 0;
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) if (adapter.getItem(i) instanceof Moment) n++;
        return n;
    }

    /** Follows the feed, scrolling to its end, until it shows that many moments. */
    static void waitForMoments(DashboardActivity home, int count) {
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
        for (int i = 0; i < 23; i++) Seed.moment(pablo, 40, "Playa " + i, "playa");
        Seed.moment(berta, 40, "Montaña", "monte");
        DashboardActivity home = DashboardTest.openHome(me);

        Tag playa = null;
        for (Tag tag : Seed.find(home.getCurrentFragment().getView(), Tag.class))
            if ("playa".equals(((android.widget.TextView) tag.findViewById(R.id.feature_dynamic_dash_tag_title)).getText().toString())) playa = tag;
        playa.performClick();
        waitForMoments(home, 23);

        assertEquals(23, moments(home));
        for (int i = 0; i < list(home).getAdapter().getCount(); i++)
            if (list(home).getAdapter().getItem(i) instanceof Moment)
                assertEquals("Pablo", ((Moment) list(home).getAdapter().getItem(i)).user.nickname);
    }

    @Test
    public void anEmptyFeedAndAFailedLoadShowTheirState() {
        DashboardActivity home = DashboardTest.openHome(Seed.user("Irene", 2, Seed.MADRID));
        home.startFeeds(false, "hashtags=ninguno", null, "section=hashtags");
        View feed = home.getCurrentFragment().getView();
        Seed.follow(home, 10000, a -> feed.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, feed.findViewById(R.id.empty_view).getVisibility());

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
        AppDriver.server().recommend(me.get("user_id").getAsInt(), 58, visitor.get("user_id").getAsInt(), null);
        DashboardActivity home = DashboardTest.openHome(me);
        home.startFeeds(false, "hashtags=paseonuria", null, "section=hashtags");
        waitForMoments(home, 1);

        assertTrue(list(home).getAdapter().getItem(0) instanceof NotificationUfeedModel);
        list(home).getWrappedList().performItemClick(null, 0, 0);
        Activity front = Seed.follow(home, 10000, a -> a != home);
        assertTrue(((DashboardActivity) front).getCurrentFragment() instanceof Recommendations);
    }

    static int id(JsonObject user) {
        return user.get("user_id").getAsInt();
    }

    /** The home with the feed of one hashtag, showing that many moments. */
    static DashboardActivity feed(JsonObject me, String hashtag, int count) {
        DashboardActivity home = DashboardTest.openHome(me);
        home.startFeeds(false, "hashtags=" + hashtag, null, "section=hashtags");
        waitForMoments(home, count);
        return home;
    }

    static List<String> authors(DashboardActivity home) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list(home).getAdapter().getCount(); i++)
            if (list(home).getAdapter().getItem(i) instanceof Moment) names.add(((Moment) list(home).getAdapter().getItem(i)).user.nickname);
        return names;
    }

    static int position(DashboardActivity home, String author) {
        for (int i = 0; i < list(home).getAdapter().getCount(); i++)
            if (list(home).getAdapter().getItem(i) instanceof Moment && author.equals(((Moment) list(home).getAdapter().getItem(i)).user.nickname)) return i;
        return -1;
    }

    /** The sticky header (the author row) of the moment at that position. */
    static View header(DashboardActivity home, int position) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        View row = list(home).getWrappedList().getChildAt(position - list(home).getWrappedList().getFirstVisiblePosition());
        return ((WrapperView) row).getHeader();
    }

    @Test
    public void theFreeChatBadgeOfAHighVisibilityAuthorOpensTheChat() {
        JsonObject ana = Seed.user("Ana", 2, Seed.MADRID);
        ana.add("profile_volume", AppDriver.server().type(101));
        Seed.moment(ana, 40, "Charla", "charla");
        DashboardActivity home = feed(Seed.user("Julia", 2, Seed.MADRID), "charla", 1);
        View badge = header(home, position(home, "Ana")).findViewById(R.id.free_chat_parent);
        assertEquals(View.VISIBLE, badge.getVisibility());
        badge.performClick();
        badge.performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatHost.class.getName(), chat.getComponent().getClassName());
        assertEquals(id(ana), chat.getIntExtra("profile_user_id", 0));
        assertEquals("Ana", chat.getStringExtra("profile_user_nickname"));
    }
}
