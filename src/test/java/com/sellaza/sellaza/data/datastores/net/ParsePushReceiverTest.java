/*
 * Checks how Parse pushes reach the user under Robolectric. Before each test the current
 * installation is subscribed to two channels. push() broadcasts a Parse RECEIVE intent whose JSON
 * payload holds a title, an alert and a uri, lets the main looper run the receiver, and returns
 * what the shadow NotificationManager holds. The tests then unwrap a notification's content
 * intent: a web link goes through the splash and on to a browser view, an app link goes to Parse's
 * OPEN broadcast, and no notification appears while an activity is in front.
 */
package com.sellaza.sellaza.data.datastores.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.parse.ParseInstallation;
import com.sellaza.sellaza.AppDriver;
import com.sellaza.sellaza.managers.OnboardingActivity;
import com.sellaza.sellaza.ui.features.landing.LandingActivity;
import com.sellaza.sellaza.ui.features.login.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Pushes as Parse hands them to the app: shown in the background only; opening one opens its link or the app. */
@RunWith(RobolectricTestRunner.class)
public class ParsePushReceiverTest {

    /**
     * The one application object gives the broadcast target package, the notification service and
     * the package asserted in the open intent.
     */
    private final android.app.Application app = RuntimeEnvironment.getApplication();

    @Before
    public void subscribed() {
        AppDriver.server();
        // The channel list is set on the current installation before any push is sent.
        ParseInstallation.getCurrentInstallation().put("channels", Arrays.asList("private-inbox-1", "broadcast"));
    }

    private List<Notification> push(String uri) {
        // setPackage limits the broadcast to this app's receivers, and the payload is built around
        // the uri argument so each test picks only the link.
        app.sendBroadcast(new Intent("com.parse.push.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("com.parse.Data", "{\"title\":\"Mensajes\",\"alert\":\"Tienes un mensaje nuevo\",\"uri\":\"" + uri + "\"}"));
        // The broadcast is delivered on the main looper, so without idling it the receiver has not
        // run yet and no notification would be found.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void webLinkPushOpensTheSplashWhichOpensTheLinkOnTheNextScreen() throws Exception {
        Screens.storedSession(Screens.newUser("secreto1"), 3);
        List<Notification> shown = push("https://web.app.example/promo");
        assertEquals(1, shown.size());
        assertEquals("Tienes un mensaje nuevo", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        // A second link push while the first is still shown leaves the first one's link alone.
        assertEquals(2, push("https://web.app.example/other").size());
        // getSavedIntent unwraps the PendingIntent behind the first notification, which can then
        // be started like a normal launch.
        Intent splash = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        Activity front = AppDriver.followTo(AppDriver.start(splash), OnboardingActivity.class);
        assertTrue(front instanceof OnboardingActivity);
        // The first intent recorded in AppDriver.outside must be a view of the first push's link,
        // which shows that the later push did not overwrite it.
        Intent browser = AppDriver.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://web.app.example/promo", browser.getDataString());
    }

    @Test
    public void appLinkPushOpensThroughParsesOpenBroadcast() {
        List<Notification> shown = push("sellaza://chats");
        assertEquals(1, shown.size());
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        // Parse's own ParsePushBroadcastReceiver.onPushOpen then views the push's uri.
        assertEquals("com.parse.push.intent.OPEN", open.getAction());
        assertEquals(app.getPackageName(), open.getPackage());
        assertTrue(open.getStringExtra("com.parse.Data").contains("sellaza://chats"));
    }

    @Test
    public void nothingIsShownWhileTheAppIsInFront() {
        // With an activity started and in front, the same push must post nothing.
        AppDriver.start(new Intent(app, LandingActivity.class));
        assertTrue(push("sellaza://chats").isEmpty());
    }
}
