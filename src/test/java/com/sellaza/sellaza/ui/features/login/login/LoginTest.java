/*
 * Opens the LoginHost, types into its username and password fields and taps log in. It then checks
 * the local validation messages, the server's error and a full successful session against the
 * StandIn server. The success test follows everything a log in sets off: tokens and ids stored in
 * Preferences, onboarding started, the private Pusher channel subscribed, the Parse installation
 * saved and a token-refresh alarm armed. Each of these later checks waits with AppDriver.follow,
 * because that work finishes on other threads.
 */
package com.sellaza.sellaza.ui.features.login.login;

import static com.sellaza.sellaza.ui.features.login.Screens.shows;
import static com.sellaza.sellaza.ui.features.login.Screens.tap;
import static com.sellaza.sellaza.ui.features.login.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.parse.ParseInstallation;
import com.sellaza.sellaza.AppDriver;
import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.Reward;
import com.sellaza.sellaza.managers.OnboardingActivity;
import com.sellaza.sellaza.ui.features.login.LoginHost;
import com.sellaza.sellaza.ui.features.login.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.concurrent.atomic.AtomicReference;

import standin.Parse;
import standin.StandIn;

/** Log in with e-mail and password from the login screen, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private Activity loginScreen() {
        AppDriver.server();
        return AppDriver.start(new Intent(app, LoginHost.class));
    }

    /**
     * type sets each field's text directly, and tap clicks and then idles the main looper, so
     * local validation has already written its message when logIn returns.
     */
    private static void logIn(Activity screen, String email, String password) {
        type(screen.getWindow().getDecorView(), R.id.login_username, email);
        type(screen.getWindow().getDecorView(), R.id.login_password, password);
        tap(screen.getWindow().getDecorView(), R.id.login_do);
    }

    /**
     * Reads the inline error TextView that local validation fills.
     */
    private static String error(Activity screen) {
        return ((TextView) screen.findViewById(R.id.login_error)).getText().toString();
    }

    @Test
    public void eachCheckShowsItsMessage() {
        Activity screen = loginScreen();
        // A username of a single space is reported as an empty field, so whitespace alone counts
        // as empty.
        logIn(screen, " ", "secreto1");
        assertEquals(screen.getString(R.string.fragment_login_validation_empty_fields), error(screen));
        // An address with no dot after the at sign is rejected as an e-mail.
        logIn(screen, "lucia@correo", "secreto1");
        assertEquals(screen.getString(R.string.fragment_login_validation_invalid_email), error(screen));
        // "12345 " is six characters counting the trailing space, yet it is still reported as too
        // short.
        logIn(screen, "lucia@correo.es", "12345 ");
        assertEquals(screen.getString(R.string.fragment_login_validation_too_short_password), error(screen));
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        JsonObject user = Screens.newUser("secreto1");
        Activity screen = loginScreen();
        logIn(screen, user.get("_email").getAsString(), "secreto2");
        String message = screen.getString(R.string.fragment_login_error_from_server);
        // The server's reply arrives asynchronously, so follow runs the app for up to 10 s until
        // an activity shows the message; the assert then checks the activity that was returned. A
        // failed attempt leaves no access token stored.
        assertTrue(shows(AppDriver.follow(screen, 10000, a -> shows(a, message)), message));
        assertNull(Preferences.loadString(Preferences.USER_TOKEN));
    }

    /**
     * Good credentials store the session, subscribe the private Pusher channel (an event published for the user
     * reaches NotificationCenter), register the Parse installation with the install referrer, arm the refresh
     * alarm (whose broadcast refreshes the tokens) and open onboarding.
     */
    @Test
    public void goodCredentialsConnectTheUsersChannelsAndOpenOnboarding() {
        StandIn server = AppDriver.server();
        JsonObject user = Screens.newUser("secreto1");
        int id = user.get("user_id").getAsInt();
        String channel = server.channelOf(id);
        // The referrer broadcast is sent before logging in, and the Parse installation later
        // carries it as its referral.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=amigo"));
        AtomicReference<Reward> reward = new AtomicReference<>();
        // The reward callback may run off the test thread, so it stores the reward in an
        // AtomicReference that the test polls.
        NotificationCenter.get().subscribeToPusherReward(reward::set);

        Activity front = AppDriver.followTo(loginScreenWith(user), OnboardingActivity.class);
        assertTrue(front instanceof OnboardingActivity);
        assertEquals(id, Preferences.loadInt(Preferences.USER_ID));
        assertEquals(channel, Preferences.loadString(Preferences.INBOX_NAME));
        // The stored access token must be a live key in the server's accessTokens map, mapped to
        // this user's id.
        assertEquals(id, (int) server.accessTokens.get(Preferences.loadString(Preferences.USER_TOKEN)));
        // A newly created account starts onboarding at point 1.
        assertEquals(1, SellazaApplication.getDataStoreMediator().getOnboardingPoint());

        // The event is published only after the private channel reports it is subscribed; an event
        // sent earlier would not reach the listener.
        AppDriver.follow(front, 10000, a -> SellazaApplication.getComponent().pusher().getPrivateChannel(channel).isSubscribed());
        JsonObject granted = new JsonObject();
        granted.addProperty("event", "reward");
        granted.addProperty("content", "Has ganado 20 grados");
        server.publish(channel, "reward", granted);
        AppDriver.follow(front, 5000, a -> reward.get() != null);
        assertEquals("Has ganado 20 grados", reward.get().content);

        String installationId = ParseInstallation.getCurrentInstallation().getInstallationId();
        // The installation is saved asynchronously, so the test waits until the referral field
        // exists. Its channels are the user's inbox channel followed by broadcast.
        AppDriver.follow(front, 10000, a -> Parse.installation(installationId) != null && Parse.installation(installationId).has("referral"));
        JsonObject installation = Parse.installation(installationId);
        assertEquals("[\"" + channel + "\",\"broadcast\"]", installation.get("channels").toString());
        assertEquals(id, installation.get("user_id").getAsInt());
        assertEquals("utm_source=amigo", installation.get("referral").getAsString());

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The repeat interval is 3,000,000 ms, which is 50 minutes, and the alarm's intent is
        // addressed to the app's own package.
        assertEquals(3000000L, alarm.interval);
        assertEquals(app.getPackageName(), shadowOf(alarm.operation).getSavedIntent().getPackage());
        String access = Preferences.loadString(Preferences.USER_TOKEN);
        String refresh = Preferences.loadString(Preferences.REFRESH_TOKEN);
        // Sending the alarm's saved intent directly runs the refresh without waiting for the alarm
        // to fire.
        app.sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
        // Both tokens are stored one after the other on the refresh's thread.
        AppDriver.follow(front, 10000, a -> !access.equals(Preferences.loadString(Preferences.USER_TOKEN))
                && !refresh.equals(Preferences.loadString(Preferences.REFRESH_TOKEN)));
        assertNotEquals(access, Preferences.loadString(Preferences.USER_TOKEN));
        // After the refresh, the server no longer holds the old access token, and the new refresh
        // token maps to the same user id.
        assertFalse(server.accessTokens.containsKey(access));
        assertEquals(id, (int) server.refreshTokens.get(Preferences.loadString(Preferences.REFRESH_TOKEN)));
    }

    /**
     * The password matches the one given to newUser in the success test.
     */
    private Activity loginScreenWith(JsonObject user) {
        Activity screen = loginScreen();
        logIn(screen, user.get("_email").getAsString(), "secreto1");
        return screen;
    }
}
