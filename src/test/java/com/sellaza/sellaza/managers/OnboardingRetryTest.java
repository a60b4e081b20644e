/*
 * Makes the first load of a resumed onboarding step fail by removing the user's access token from
 * the test server's token map, and waits up to 15 seconds for a RetryQueryingDataDialog tagged
 * "showit!" over the PreferredGender step, whose next button stays disabled. A back press on the
 * dialog must leave it showing. Once the token is put back, tapping reload must enable next and
 * dismiss the dialog.
 */
package com.sellaza.sellaza.managers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.sellaza.sellaza.AppDriver;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Seed;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.fragments.onboarding.PreferredGender;
import com.sellaza.sellaza.views.dialogs.RetryQueryingDataDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A step whose load fails offers the retry dialog, and the retry loads it once the server answers. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingRetryTest {

    @Test
    public void aStepWhoseLoadFailsIsRetriedFromTheDialog() {
        JsonObject user = Seed.user("Lucia", 1, Seed.MADRID);
        user.addProperty("onboarding_complete", false);
        Seed.signIn(user);
        Preferences.saveInt(Preferences.ONBOARDING_POINT, 3);
        String token = Preferences.loadString(Preferences.USER_TOKEN);
        Integer id = AppDriver.server().accessTokens.remove(token);

        FragmentActivity front = (FragmentActivity) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), OnboardingActivity.class));
        AppDriver.follow(front, 15000, a -> front.getSupportFragmentManager().findFragmentByTag("showit!") != null);
        RetryQueryingDataDialog retry = (RetryQueryingDataDialog) front.getSupportFragmentManager().findFragmentByTag("showit!");
        assertTrue(retry != null && retry.getDialog().isShowing());
        Fragment step = front.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(step instanceof PreferredGender);
        assertFalse(step.getView().findViewById(R.id.next).isEnabled());

        // Back does not close it: the reload button is the only way on.
        retry.getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(retry.getDialog().isShowing());

        AppDriver.server().accessTokens.put(token, id);
        retry.getDialog().findViewById(R.id.reload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reload's request finishes off the main thread, so the test polls for up to 15
        // seconds until next becomes enabled.
        AppDriver.follow(front, 15000, a -> step.getView().findViewById(R.id.next).isEnabled());
        assertTrue(step.getView().findViewById(R.id.next).isEnabled());
        // After dismissal getDialog() may be null, so the test passes whether the dialog is gone
        // or only hidden.
        assertFalse(retry.getDialog() != null && retry.getDialog().isShowing());
    }
}
