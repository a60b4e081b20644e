/*
 * Robolectric tests that start the splash screen with a VIEW intent for a link while a session is
 * stored, then follow the activities until the expected screen is in front. Results are checked
 * through the front activity and its extras, through the popup dialog stored under the pop! tag,
 * or by draining the intents started on the application.
 */
package com.sellaza.sellaza.ui.helpers;

import static com.sellaza.sellaza.ui.features.login.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.sellaza.sellaza.AppDriver;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;
import com.sellaza.sellaza.ui.features.login.Screens;
import com.sellaza.sellaza.ui.features.profile.Profile;
import com.sellaza.sellaza.ui.features.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opening the app from a link reaches the screen DeepLinkHelper names. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /**
     * Stores a session for a fresh user before starting the splash, so every link is handled as
     * that user being logged in.
     */
    private static Activity open(String link) {
        Screens.storedSession(Screens.newUser("secreto1"), 0);
        return AppDriver.start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    @Test
    public void profileLinkOpensThatProfile() {
        JsonObject other = Screens.newUser("secreto1");
        // The profile link must open Profile with the linked user's id as the profile_user_id
        // extra; -1 shows up if the extra is missing.
        Activity front = AppDriver.follow(open("https://web.app.example/profile/" + other.get("user_id").getAsInt()), 15000, a -> a instanceof Profile);
        assertTrue(front instanceof Profile);
        assertEquals(other.get("user_id").getAsInt(), front.getIntent().getIntExtra("profile_user_id", -1));
    }

    /** The search link shows its popup, with the text of the popup service; closing it goes on to the dashboard once. */
    @Test
    public void searchLinkShowsItsPopupThenTheDashboard() {
        FragmentActivity splash = (FragmentActivity) open("https://web.app.example/buscar-pareja");
        String text = "BUSCAR PAREJA CERCA DE TI\n\nConoce a gente de verdad cerca de ti: solteros que, como tú, buscan algo más que un chat.\n\n"
                + "EMPIEZA HOY\n\nCrea tu perfil, sube tu selfie y descubre a quién le gustas.";
        AppDriver.follow(splash, 15000, a -> popupShows(splash, text));
        assertTrue(popupShows(splash, text));
        DialogFragment popup = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("pop!");
        tap(popup.getDialog().getWindow().getDecorView(), R.id.popup_close);
        // After the popup closes, the looper is idled so the next start happens. Then every
        // started intent is drained, and exactly one must target DashboardActivity.
        shadowOf(Looper.getMainLooper()).idle();
        int dashboards = 0;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (next.getComponent().getClassName().equals(DashboardActivity.class.getName())) dashboards++;
        assertEquals(1, dashboards);
    }

    @Test
    public void verificationAndRecoveryLinksWithoutTheirTokenStillOpenTheApp() {
        // Links that lack their token must still reach the dashboard instead of stopping at the
        // splash.
        assertTrue(AppDriver.followTo(open("https://web.app.example/#/email-verification"), DashboardActivity.class) instanceof DashboardActivity);
        assertTrue(AppDriver.followTo(open("https://web.app.example/#/password-recovery"), DashboardActivity.class) instanceof DashboardActivity);
    }

    /**
     * Returns false until the tagged fragment exists and its Dialog has been created, which makes
     * it usable as a polling predicate. After that it looks for the text in the dialog's decor
     * view.
     */
    static boolean popupShows(FragmentActivity activity, String text) {
        DialogFragment popup = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pop!");
        return popup != null && popup.getDialog() != null && Screens.find(popup.getDialog().getWindow().getDecorView(), text);
    }
}
