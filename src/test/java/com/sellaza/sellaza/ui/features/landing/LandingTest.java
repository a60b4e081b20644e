/*
 * Starts the landing activity, taps one of its two buttons and follows the app until a LoginHost
 * is in front, then checks which fragment that host lists first. tapOnLanding does the shared
 * start, tap and follow sequence. The register test goes further: it taps the e-mail option on
 * Connect and follows the app on to onboarding.
 */
package com.sellaza.sellaza.ui.features.landing;

import static com.sellaza.sellaza.ui.features.login.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.sellaza.sellaza.AppDriver;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.managers.OnboardingActivity;
import com.sellaza.sellaza.ui.features.login.LoginHost;
import com.sellaza.sellaza.ui.features.login.connect.Connect;
import com.sellaza.sellaza.ui.features.login.login.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Landing: log in opens the login screen; register opens it on Connect, whose e-mail sign-up opens onboarding. */
@RunWith(RobolectricTestRunner.class)
public class LandingTest {

    /**
     * Fails the test unless the activity in front after the tap is a LoginHost, which the cast to
     * FragmentActivity relies on.
     */
    private static FragmentActivity tapOnLanding(int id) {
        Activity landing = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LandingActivity.class));
        tap(landing.getWindow().getDecorView(), id);
        Activity front = AppDriver.followTo(landing, LoginHost.class);
        assertTrue(front instanceof LoginHost);
        return (FragmentActivity) front;
    }

    @Test
    public void logInOpensTheLoginForm() {
        assertTrue(tapOnLanding(R.id.feature_landing_login).getSupportFragmentManager().getFragments().get(0) instanceof Login);
    }

    @Test
    public void registerOpensConnectWhoseEmailSignUpOpensOnboarding() {
        FragmentActivity host = tapOnLanding(R.id.feature_landing_register);
        // After the register button, the first fragment listed by the host must be Connect, where
        // the log-in button gives Login.
        assertTrue(host.getSupportFragmentManager().getFragments().get(0) instanceof Connect);
        tap(host.getWindow().getDecorView(), R.id.connect_with_email);
        Activity front = AppDriver.followTo(host, OnboardingActivity.class);
        assertEquals("signup_email", front.getIntent().getStringExtra("signup"));
    }
}
