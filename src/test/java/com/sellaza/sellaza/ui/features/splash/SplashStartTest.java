package com.sellaza.sellaza.ui.features.splash;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sellaza.sellaza.AppDriver;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.ui.features.landing.LandingActivity;
import com.sellaza.sellaza.ui.features.login.LoginHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start from the launcher without a session: the splash chain fails at its first step, goes on, and
 * the animation's end picks the destination (a stored session is SplashChainTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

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
    public void noTokenOpensLogin() {
        Preferences.saveBoolean(Preferences.NOT_FRESH_START, true);
        startFromLauncher(LoginHost.class);
    }
}
