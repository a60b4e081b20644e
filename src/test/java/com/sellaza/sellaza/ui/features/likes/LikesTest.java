/*
 * Seeds a signed-in user, Lucia, and other users with likes, favourites and bookmarks on the
 * StandIn server. It then opens the dashboard on its Likes section and drives each tab's child
 * fragment through its grid or list. likes() opens the section, child() finds the tab fragment
 * inside it, rows() and list() reach that fragment's adapter, and until() pumps the main looper
 * until the server and the UI agree. Other users' actions go out as real HTTP calls through
 * request(), so the app receives them as if they came from another phone.
 */
package com.sellaza.sellaza.ui.features.likes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.sellaza.sellaza.AppDriver;
import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Seed;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;
import com.sellaza.sellaza.ui.features.profile.Profile;
import com.sellaza.sellaza.views.dialogs.MatchDialog;
import com.sellaza.sellaza.views.dialogs.MomentBookmarksPreviewDialog;
import com.sellaza.sellaza.views.dialogs.TemperaturePaymentDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.Predicate;

import standin.Accounts;
import standin.StandIn;

/** The dashboard's Likes section: its four tabs and what each row does, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LikesTest {

    /**
     * server, me and myId are set again by signIn before each test, and every helper and test
     * reads them.
     */
    private StandIn server;
    private JsonObject me;
    private int myId;

    @Before
    public void signIn() {
        server = AppDriver.server();
        me = Seed.user("Lucia", 2, Seed.MADRID);
        myId = me.get("user_id").getAsInt();
        Seed.signIn(me);
    }

    private int id(JsonObject user) {
        return user.get("user_id").getAsInt();
    }

    /**
     * Waits at most 2000 ms for Likes to become the current fragment; the tab inside it can still
     * be loading, so callers check child() for null before use.
     */
    private DashboardActivity likes() {
        DashboardActivity dashboard = (DashboardActivity) AppDriver.start(new Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), DashboardActivity.class));
        dashboard.startLikes(false);
        AppDriver.follow(dashboard, 2000, a -> dashboard.getCurrentFragment() instanceof Likes);
        return dashboard;
    }

    /**
     * The shown tab is found in the Likes fragment's child fragment manager under R.id.container;
     * it is null until the tab is attached, which is why the wait conditions test it before its
     * view.
     */
    private Fragment child(DashboardActivity dashboard) {
        return dashboard.getCurrentFragment().getChildFragmentManager().findFragmentById(R.id.container);
    }

    /** Runs the app until the condition holds, leaving the activities it asks for unstarted. */
    private void until(Activity front, Predicate<Activity> done) {
        // Each pass advances the paused main looper by 100 ms of queued work, then sleeps 20 ms of
        // real time so background threads can post replies back. Once the 10-second wall-clock
        // deadline passes, the final assertTrue fails the test rather than letting it hang.
        long end = System.currentTimeMillis() + 10000;
        while (!done.test(front) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            SystemClock.sleep(20);
        }
        assertTrue(done.test(front));
    }

    private ProfileLikesFeedAdapter rows(DashboardActivity dashboard) {
        return (ProfileLikesFeedAdapter) ((GridView) child(dashboard).getView().findViewById(R.id.profiles)).getAdapter();
    }

    /**
     * Asks the adapter for a fresh view of that position and clicks one of its children. The view
     * is never attached to the grid, so only the listeners bound in getView run.
     */
    private void tap(DashboardActivity dashboard, int row, int view) {
        GridView grid = child(dashboard).getView().findViewById(R.id.profiles);
        rows(dashboard).getView(row, null, grid).findViewById(view).performClick();
    }

    /** A request made by another user's app. */
    private int request(JsonObject user, String method, String path, String body) throws Exception {
        // The bearer token is issued for the given user, not for Lucia, so the server treats the
        // call as that user's. setDoOutput must come before getOutputStream; the body goes out as
        // UTF-8 JSON, and only the status code is returned.
        HttpURLConnection c = (HttpURLConnection) new URL(server.base + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + Accounts.issue(server, user).get("access_token").getAsString());
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return c.getResponseCode();
    }

    @Test
    public void chemistryRowsFavouriteUnlikeLikeWithoutTemperatureAndProfileResult() {
        // Mario and Lucia like each other, so the default tab shows exactly one row, Mario's.
        JsonObject mario = Seed.user("Mario", 1, Seed.MADRID);
        server.relate("like", myId, id(mario));
        server.relate("like", id(mario), myId);
        DashboardActivity dashboard = likes();
        until(dashboard, a -> child(dashboard) != null && child(dashboard).getView() != null && rows(dashboard).getCount() == 1);

        tap(dashboard, 0, R.id.feed_profiles_menu_fav);
        // Waits for both the server relation and the row's favourite flag, because the tap changes
        // each of them separately.
        until(dashboard, a -> server.related("favourite", myId, id(mario)) && rows(dashboard).getItem(0).favourite);
        tap(dashboard, 0, R.id.feed_profiles_profile_love);
        // Tapping the heart on a row Lucia already likes removes the like: the row's iLike turns
        // false and the server drops the relation.
        until(dashboard, a -> !rows(dashboard).getItem(0).iLike);
        assertFalse(server.related("like", myId, id(mario)));

        // Liking costs temperature and Lucía has none: the temperature screen opens instead.
        tap(dashboard, 0, R.id.feed_profiles_profile_love);
        until(dashboard, a -> dashboard.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TemperaturePaymentDialog));
        assertFalse(server.related("like", myId, id(mario)));

        // The profile opened from the row is hidden there: the row leaves the grid.
        tap(dashboard, 0, R.id.profile_area);
        // The row opens the profile for a result with request code 212; the test plays that result
        // back itself instead of running Profile.
        ShadowActivity.IntentForResult opened = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(212, opened.requestCode);
        // The adapter is captured before the result is delivered, so the count is read from the
        // same adapter the removal acts on.
        ProfileLikesFeedAdapter adapter = rows(dashboard);
        Intent result = new Intent().putExtra("profile_user_to_remove", true).putExtra("profile_user_parcelable", adapter.getItem(0));
        shadowOf(dashboard).receiveResult(opened.intent, Activity.RESULT_OK, result);
        assertEquals(0, adapter.getCount());
    }

    @Test
    public void iLikeTabListsUnrequitedAndAMatchOpensTheMatchScreen() throws Exception {
        JsonObject mario = Seed.user("Mario", 1, Seed.MADRID);
        JsonObject pablo = Seed.user("Pablo", 1, Seed.MADRID);
        // Lucia likes both Mario and Pablo, and only Pablo likes her back, so the I-like tab must
        // list Mario alone.
        server.relate("like", myId, id(mario));
        server.relate("like", myId, id(pablo));
        server.relate("like", id(pablo), myId);
        // NotificationCenter is connected before the dashboard opens, so the match pushed after
        // Mario's like reaches the app.
        NotificationCenter.get().connect();
        DashboardActivity dashboard = likes();
        ((RadioButton) dashboard.findViewById(R.id.fragment_likes_ilike)).setChecked(true);
        until(dashboard, a -> child(dashboard) instanceof com.sellaza.sellaza.ui.features.likes.profiles.ProfileLikes
                && child(dashboard).getView() != null && rows(dashboard).getCount() == 1);
        assertEquals("Mario", rows(dashboard).getItem(0).nickname);

        // Mario likes back from his phone (he has temperature): both get a match.
        server.user(id(mario)).addProperty("balance", 5f);
        // Mario's like goes to the server as a POST carrying his own token; a 200 status means the
        // server accepted it.
        assertEquals(200, request(mario, "POST", "/api/v1/like/", "{\"likesUserId\":\"" + myId + "\"}"));
        until(dashboard, a -> dashboard.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MatchDialog));
        // Mario's balance drops from 5 to 4, so liking back cost him one unit.
        assertEquals(4f, server.user(id(mario)).get("balance").getAsFloat(), 0);
    }

    @Test
    public void likedMomentsAndBookmarksOpenTheirPreviewOrProfile() {
        JsonObject mario = Seed.user("Mario", 1, Seed.MADRID);
        // Lucia likes one of Mario's moments, bookmarks the other and favourites Mario himself.
        // The liked-moments tab therefore holds one row, and the bookmarks tab two: a moment and a
        // person.
        JsonObject beach = Seed.moment(mario, 40, "En la playa");
        JsonObject song = Seed.moment(mario, 40, "Atardecer");
        server.relate("like_moment", myId, beach.get("id").getAsInt());
        server.relate("moment_favourite", myId, song.get("id").getAsInt());
        server.relate("favourite", myId, id(mario));
        DashboardActivity dashboard = likes();

        ((RadioButton) dashboard.findViewById(R.id.fragment_likes_likes)).setChecked(true);
        until(dashboard, a -> child(dashboard) instanceof com.sellaza.sellaza.ui.features.likes.moments.MomentLikes
                && child(dashboard).getView() != null && list(dashboard).getCount() == 1);
        ListView moments = list(dashboard);
        // A click with a null view still reaches the list's item listener for position 0; the
        // preview dialog is then looked for among the tab fragment's child fragments.
        moments.performItemClick(null, 0, 0);
        until(dashboard, a -> child(dashboard).getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MomentBookmarksPreviewDialog));

        ((RadioButton) dashboard.findViewById(R.id.fragment_likes_save)).setChecked(true);
        until(dashboard, a -> child(dashboard) instanceof com.sellaza.sellaza.ui.features.likes.bookmarks.Bookmark
                && child(dashboard).getView() != null && list(dashboard).getCount() == 2);
        ListView bookmarks = list(dashboard);
        // The test does not rely on row order: it picks the row whose item has a null moment, the
        // favourited person. That is position 0 if item 0 has no moment, otherwise position 1.
        int person = bookmarks.getAdapter().getItem(0) != null && ((com.sellaza.sellaza.domain.models.UserMoment) bookmarks.getAdapter().getItem(0)).moment == null ? 0 : 1;
        bookmarks.performItemClick(null, person, 0);
        // Only the intent the dashboard started is checked, not a running Profile screen.
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Profile.class.getName(), started.getComponent().getClassName());
    }

    /**
     * The liked-moments tab keeps its rows in R.id.moments; every other tab uses R.id.profiles.
     */
    private ListView list(DashboardActivity dashboard) {
        Fragment child = child(dashboard);
        return child.getView().findViewById(child instanceof com.sellaza.sellaza.ui.features.likes.moments.MomentLikes ? R.id.moments : R.id.profiles);
    }
}
