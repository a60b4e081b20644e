/*
 * Drives the dashboard's notifications section under Robolectric against a StandIn server seeded
 * with recommendations, then checks both what the list shows and what the server recorded. Each
 * test seeds two users and their recommendations, opens the home screen and starts notifications.
 * It then polls with Seed.follow until rows reports the expected count, and only then asserts.
 * rows is the one probe the tests share, reading the adapter of whichever fragment the dashboard
 * currently shows.
 */
package com.sellaza.sellaza.ui.features.recommendations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.widget.ListView;

import com.google.gson.JsonObject;
import com.sellaza.sellaza.AppDriver;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Seed;
import com.sellaza.sellaza.domain.models.RecommendationModel;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;
import com.sellaza.sellaza.ui.features.dashboard.DashboardTest;
import com.sellaza.sellaza.ui.features.login.Screens;
import com.sellaza.sellaza.ui.features.profile.Profile;
import com.sellaza.sellaza.views.dialogs.MomentPreviewDialog;
import com.sellaza.sellaza.ui.features.recommendations.filter.Filter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class RecommendationsTest {

    /**
     * Returns -1 while the current fragment is not Recommendations or has no view yet, 0 when the
     * list has no adapter, and otherwise the adapter's count. The -1 lets waits such as rows(home)
     * >= 2 keep polling instead of throwing on a missing view.
     */
    static int rows(DashboardActivity home) {
        if (!(home.getCurrentFragment() instanceof Recommendations) || home.getCurrentFragment().getView() == null) return -1;
        ListView list = home.getCurrentFragment().getView().findViewById(R.id.recommendations);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void theNotificationsSectionListsTheRecommendationsAndMarksThemRead() {
        StandIn server = AppDriver.server();
        JsonObject me = Seed.user("Rosa", 2, Seed.MADRID);
        JsonObject other = Seed.user("Raul", 1, Seed.MADRID);
        int myId = me.get("user_id").getAsInt();
        // The recommendations are addressed to this user, which is why the check below filters the
        // server's rows on _to equal to myId; no moment is attached to either.
        server.recommend(myId, 57, other.get("user_id").getAsInt(), null);
        server.recommend(myId, 58, other.get("user_id").getAsInt(), null);
        DashboardActivity home = DashboardTest.openHome(me);

        home.startNotifications(false);
        // Waits until at least two rows have loaded, so the read flags are only checked after the
        // section has fetched its list.
        Seed.follow(home, 10000, a -> rows(home) >= 2);

        assertEquals(2, rows(home));
        // Every recommendation addressed to this user must now carry _read true on the server, so
        // opening the section is what marks them read.
        for (JsonObject row : server.recommendations)
            if (row.get("_to").getAsInt() == myId) assertTrue(row.get("_read").getAsBoolean());
    }

    @Test
    public void theFilterOfTheMenuKeepsOnlyTheChosenCategory() {
        StandIn server = AppDriver.server();
        JsonObject me = Seed.user("Aurora", 2, Seed.MADRID);
        int other = Seed.user("Mario", 1, Seed.MADRID).get("user_id").getAsInt();
        server.recommend(me.get("user_id").getAsInt(), 57, other, null);
        server.recommend(me.get("user_id").getAsInt(), 58, other, null);
        DashboardActivity home = DashboardTest.openHome(me);
        home.startNotifications(false);
        // An exact count here, so the later drop to 1 can only come from the filter.
        Seed.follow(home, 10000, a -> rows(home) == 2);

        shadowOf(home).clickMenuItem(R.id.action_filter);
        // The menu item starts Filter as a separate activity; the wait returns it once it is in
        // front.
        Activity filter = Seed.follow(home, 10000, a -> a instanceof Filter);
        ListView categories = filter.findViewById(R.id.filters_preferences);
        // Clicks rows 0, 2, 3 and 4 and leaves row 1 alone; the outcome expected below is a single
        // row of type 58.
        for (int i : new int[]{0, 2, 3, 4}) categories.performItemClick(null, i, i);
        Screens.tap(filter.getWindow().getDecorView(), R.id.toolbar_done);
        // Robolectric does not carry an activity result back on its own, so the result code and
        // intent that Filter set are handed to the dashboard by hand; without this the list would
        // never refilter.
        shadowOf(home).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        Seed.follow(home, 10000, a -> rows(home) == 1);

        assertEquals(1, rows(home));
        ListView list = home.getCurrentFragment().getView().findViewById(R.id.recommendations);
        // The row left after filtering is the type 58 recommendation, read from the adapter's
        // RecommendationModel.
        assertEquals(58, ((RecommendationModel) list.getAdapter().getItem(0)).type.id);
    }

    @Test
    public void aPersonRowOpensTheProfileAndAMomentRowItsPreview() {
        StandIn server = AppDriver.server();
        JsonObject me = Seed.user("Celia", 2, Seed.MADRID);
        JsonObject other = Seed.user("Tomas", 1, Seed.MADRID);
        int momentId = Seed.moment(me, 40, "Mi foto").get("id").getAsInt();
        server.recommend(me.get("user_id").getAsInt(), 57, other.get("user_id").getAsInt(), null);
        // The second recommendation carries the moment just created, which gives it a different
        // kind of row from the plain person recommendation.
        server.recommend(me.get("user_id").getAsInt(), 56, other.get("user_id").getAsInt(), momentId);
        DashboardActivity home = DashboardTest.openHome(me);
        home.startNotifications(false);
        Seed.follow(home, 10000, a -> rows(home) == 2);
        ListView list = home.getCurrentFragment().getView().findViewById(R.id.recommendations);

        // Row 0 is expected to be the moment recommendation: tapping it adds a MomentPreviewDialog
        // under the tag showit! to the current fragment's child fragment manager.
        list.performItemClick(null, 0, 0);
        Seed.follow(home, 10000, a -> home.getCurrentFragment().getChildFragmentManager().findFragmentByTag("showit!") != null);
        assertTrue(home.getCurrentFragment().getChildFragmentManager().findFragmentByTag("showit!") instanceof MomentPreviewDialog);
        list.performItemClick(null, 1, 1);
        // Row 1, the person recommendation, starts Profile; Robolectric records the intent instead
        // of launching it, so it is read back here and must carry the other user's id as
        // profile_user_id.
        android.content.Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(Profile.class.getName(), profile.getComponent().getClassName());
        assertEquals(other.get("user_id").getAsInt(), profile.getIntExtra("profile_user_id", 0));
    }
}
