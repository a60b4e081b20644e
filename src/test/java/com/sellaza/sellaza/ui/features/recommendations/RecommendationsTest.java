package com.sellaza.sellaza.ui.features.recommendations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.google.gson.JsonObject;
import com.sellaza.sellaza.AppDriver;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Seed;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;
import com.sellaza.sellaza.ui.features.dashboard.DashboardTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class RecommendationsTest {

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
        server.recommend(myId, 57, other.get("user_id").getAsInt(), null);
        server.recommend(myId, 58, other.get("user_id").getAsInt(), null);
        DashboardActivity home = DashboardTest.openHome(me);

        home.startNotifications(false);
        Seed.follow(home, 10000, a -> rows(home) >= 2);

        assertEquals(2, rows(home));
        for (JsonObject row : server.recommendations)
            if (row.get("_to").getAsInt() == myId) assertTrue(row.get("_read").getAsBoolean());
    }
}
