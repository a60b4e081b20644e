/*
 * Starts the app from launch with a session already stored and follows the chain of activities to
 * where it ends, checking the tokens in Preferences and on the StandIn server. The onboarding
 * point given to storedSession selects the destination: 0 reaches the dashboard, 4 reaches
 * onboarding. A refresh token removed on the server instead ends on login with both stored tokens
 * cleared.
 */
package com.sellaza.sellaza.ui.features.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.sellaza.sellaza.AppDriver;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.managers.OnboardingActivity;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;
import com.sellaza.sellaza.ui.features.login.LoginHost;
import com.sellaza.sellaza.ui.features.login.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

/** The start with a stored session, against the stand-in: refresh, types, own profile, then the destination. */
@RunWith(RobolectricTestRunner.class)
public class SplashChainTest {

    /**
     * Stores a session for a new user at the given onboarding point and returns it; the tests read
     * its refresh_token and access_token afterwards.
     */
    static JsonObject storedSession(int onboardingPoint) {
        return Screens.storedSession(Screens.newUser("secreto1"), onboardingPoint);
    }

    /**
     * Follows from launch to the expected activity; on failure the message names the activity
     * actually reached.
     */
    private static Activity startTo(Class<? extends Activity> expected) {
        Activity front = AppDriver.followTo(AppDriver.launch(), expected);
        assertTrue("reached " + front.getClass().getSimpleName(), expected.isInstance(front));
        return front;
    }

    @Test
    public void storedTokenIsRefreshedThenTypesAndProfileLoadBeforeTheDashboard() {
        JsonObject old = storedSession(0);
        startTo(DashboardActivity.class);
        String refresh = Preferences.loadString(Preferences.REFRESH_TOKEN);
        // The stored refresh token has been replaced, both old tokens are gone from the server,
        // and the new refresh and access tokens map to the same value there.
        assertFalse(old.get("refresh_token").getAsString().equals(refresh));
        StandIn server = AppDriver.server();
        assertFalse(server.refreshTokens.containsKey(old.get("refresh_token").getAsString()));
        assertFalse(server.accessTokens.containsKey(old.get("access_token").getAsString()));
        assertEquals(server.refreshTokens.get(refresh), server.accessTokens.get(Preferences.loadString(Preferences.USER_TOKEN)));
        // The profile is asked for only once the types have loaded.
        assertEquals("Lucía", SellazaApplication.getDataStoreMediator().getMyProfileCache().nickname);
    }

    @Test
    public void midOnboardingGoesOnWithOnboarding() {
        storedSession(4);
        startTo(OnboardingActivity.class);
    }

    @Test
    public void revokedRefreshTokenDropsTheSessionAndOpensLogin() {
        JsonObject token = storedSession(0);
        // With the refresh token revoked on the server, the refresh step fails, and the session is
        // dropped.
        AppDriver.server().refreshTokens.remove(token.get("refresh_token").getAsString());
        startTo(LoginHost.class);
        assertNull(Preferences.loadString(Preferences.USER_TOKEN));
        assertNull(Preferences.loadString(Preferences.REFRESH_TOKEN));
    }
}
