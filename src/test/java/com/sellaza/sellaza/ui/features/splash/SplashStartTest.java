package com.sellaza.sellaza.ui.features.splash;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sellaza.sellaza.AppDriver;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.managers.OnboardingActivity;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;
import com.sellaza.sellaza.ui.features.landing.LandingActivity;
import com.sellaza.sellaza.ui.features.login.LoginHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start from the launcher with no server answering: each step of the splash chain fails, the
 * chain goes on, and the animation's end picks the destination.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    private static void storedSession(String token, int onboardingPoint) {
        Preferences.saveBoolean(Preferences.NOT_FRESH_START, true);
        if (token != null) Preferences.saveString(Preferences.USER_TOKEN, token);
        Preferences.saveInt(Preferences.ONBOARDING_POINT, onboardingPoint);
    }

    private static Activity startFromLauncher(Class<? extends Activity> expected) {
        Activity front = AppDriver.followTo(AppDriver.launch(), expected);
        assertTrue("reached " + front.getClass().getSimpleName(), expected.isInstance(front));
        return front;
    }

    @Test
    public void freshInstallOpensLanding() {
        startFromLauncher(LandingActivity.class);
        assertTrue(Preferences.loadBoolean(Preferences.NOT_FRESH_START));
    }

    @Test
    public void storedTokenAtOnboardingPointZeroOpensDashboard() {
        storedSession("token", 0);
        startFromLauncher(DashboardActivity.class);
    }

    @Test
    public void storedTokenMidOnboardingOpensOnboarding() {
        storedSession("token", 3);
        startFromLauncher(OnboardingActivity.class);
    }

    @Test
    public void noTokenOpensLogin() {
        storedSession(null, 0);
        startFromLauncher(LoginHost.class);
    }
}
