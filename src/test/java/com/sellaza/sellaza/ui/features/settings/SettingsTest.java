/*
 * Exercises each settings screen reached from SettingsHost under Robolectric, with a StandIn
 * server whose user JSON object the tests read back to see what the app saved. The @Before step
 * seeds and signs in one user. Each test starts a host, walks to a screen through row, which
 * clicks a position in the account or security list of Settings, and then polls with until while
 * AppDriver.follow advances the app. Assertions check either the views, through shows, which
 * searches a view tree for text, or fields of the user object such as balance, profile_volume,
 * _password and is_gps_active.
 */
package com.sellaza.sellaza.ui.features.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.sellaza.sellaza.AppDriver;
import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Seed;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.ui.features.bye.ByeActivity;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;
import com.sellaza.sellaza.ui.features.login.LoginHost;
import com.sellaza.sellaza.ui.features.settings.account.delete.DeleteAccount;
import com.sellaza.sellaza.ui.features.settings.account.notifications.ConfigureNotifications;
import com.sellaza.sellaza.ui.features.settings.account.password.ChangePassword;
import com.sellaza.sellaza.ui.features.settings.account.promotionalcode.PromotionalCode;
import com.sellaza.sellaza.ui.features.settings.account.promotionalcode.success.PromotionalCodeSuccess;
import com.sellaza.sellaza.ui.features.settings.account.visibility.Visibility;
import com.sellaza.sellaza.ui.features.settings.security.blocked.BlockedProfiles;
import com.sellaza.sellaza.ui.features.settings.security.conditions.GeneralConditions;
import com.sellaza.sellaza.ui.features.settings.security.conditions.PrivacyConditions;
import com.sellaza.sellaza.ui.features.settings.security.conditions.UseConditions;
import com.sellaza.sellaza.ui.features.settings.security.contact.Contact;
import com.sellaza.sellaza.ui.features.settings.security.hideprofile.HideProfile;
import com.sellaza.sellaza.ui.features.settings.security.location.ActivateLocation;
import com.sellaza.sellaza.views.dialogs.MatchDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandIn;

/** The settings screens from SettingsHost, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The server's user state is read through me after each action; changes such as a new
     * _password appear in this same object, as the password test shows.
     */
    private StandIn server;
    private JsonObject me;
    private int myId;

    /**
     * Runs before each test: seeds one user and signs them in, so every host started afterwards
     * opens with a session.
     */
    @Before
    public void signIn() {
        server = AppDriver.server();
        me = Seed.user("Marta", 2, Seed.MADRID);
        myId = me.get("user_id").getAsInt();
        Seed.signIn(me);
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * setClass only sets the target, so any extras already on the intent reach SettingsHost, which
     * is how settings_section_visibility gets through.
     */
    private SettingsHost host(Intent intent) {
        return (SettingsHost) AppDriver.start(intent.setClass(app(), SettingsHost.class));
    }

    /**
     * The fragment in R.id.container, or null while none is attached.
     */
    private static Fragment current(SettingsHost host) {
        return host.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Advances the app until done holds or the 10000 bound runs out, then asserts done, so a
     * timeout fails right here instead of at some later, less telling line.
     */
    private static void until(Activity front, BooleanSupplier done) {
        AppDriver.follow(front, 10000, a -> done.getAsBoolean());
        assertTrue(done.getAsBoolean());
    }

    /**
     * Waits until the container holds a fragment of the given type with its view created, then
     * returns it; the unchecked cast is covered by the isInstance check in that wait.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T on(SettingsHost host, Class<T> type) {
        until(host, () -> type.isInstance(current(host)) && current(host).getView() != null);
        return (T) current(host);
    }

    /** Settings, then a row of its account (or security) list. */
    private static <T extends Fragment> T row(SettingsHost host, int list, int position, Class<T> type) {
        // Waiting for Settings first means a call made right after a back press still finds the
        // list before clicking.
        ListView rows = on(host, Settings.class).getView().findViewById(list);
        rows.performItemClick(null, position, position);
        return on(host, type);
    }

    /** Whether a text is shown anywhere under a view (snackbars are added to the window's root). */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * The id of the user's profile_volume on the server; tests compare it with 101, 102 and 103 to
     * see which visibility the app saved, with 102 as the seeded value.
     */
    private int volume() {
        return me.getAsJsonObject("profile_volume").get("id").getAsInt();
    }

    @Test
    public void settingsListsAndTheVisibilitySection() {
        SettingsHost host = host(new Intent());
        Settings settings = on(host, Settings.class);
        // Six account rows and seven security rows; the positions passed to row in the other tests
        // index into these two lists.
        assertEquals(6, ((ListView) settings.getView().findViewById(R.id.account_settings)).getAdapter().getCount());
        assertEquals(7, ((ListView) settings.getView().findViewById(R.id.security_settings)).getAdapter().getCount());

        // With the settings_section_visibility extra the host reaches Visibility without any row
        // being clicked.
        on(host(new Intent().putExtra("settings_section_visibility", 0)), Visibility.class);
    }

    @Test
    public void changePasswordChecksLocallyThenShowsTheServersRefusal() {
        SettingsHost host = host(new Intent());
        // Account row 0 is the password screen; the stored value is kept so the refused attempts
        // can be shown to leave it unchanged.
        ChangePassword screen = row(host, R.id.account_settings, 0, ChangePassword.class);
        String stored = me.get("_password").getAsString();
        View root = screen.getView();

        ((EditText) root.findViewById(R.id.old_password_text)).setText("secreto123");
        ((EditText) root.findViewById(R.id.new_password1_text)).setText("secreto123");
        ((EditText) root.findViewById(R.id.new_password2_text)).setText("secreto123");
        // All three fields equal: the new password matching the old one is refused with a message
        // shown at once, with no wait on the server.
        host.findViewById(R.id.toolbar_done).performClick();
        assertTrue(shows(root.getRootView(), host.getString(R.string.fragment_change_password_validation_same_old)));

        ((EditText) root.findViewById(R.id.old_password_text)).setText("equivocada");
        ((EditText) root.findViewById(R.id.new_password1_text)).setText("nueva456");
        ((EditText) root.findViewById(R.id.new_password2_text)).setText("nueva456");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        host.findViewById(R.id.toolbar_done).performClick();
        // A wrong old password is sent and refused by the server, and the screen shows the generic
        // unknown error while the stored password stays the same.
        until(host, () -> shows(root.getRootView(), host.getString(R.string.error_unknown)));
        assertEquals(stored, me.get("_password").getAsString());

        ((EditText) root.findViewById(R.id.old_password_text)).setText("secreto123");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        host.findViewById(R.id.toolbar_done).performClick();
        // With the right old password the change is accepted, the host goes back to Settings and
        // the server's value differs from the stored one.
        on(host, Settings.class);
        assertNotEquals(stored, me.get("_password").getAsString());
    }

    @Test
    public void temperatureRowOpensTheShop() {
        SettingsHost host = host(new Intent());
        on(host, Settings.class);
        ((ListView) current(host).getView().findViewById(R.id.account_settings)).performItemClick(null, 1, 1);
        until(host, () -> host.getSupportFragmentManager().findFragmentByTag("TemperaturePaymentDialog") != null);
    }

    @Test
    public void visibilityMaxNeedsCreditAndMuteIsSaved() {
        SettingsHost host = host(new Intent());
        Visibility visibility = row(host, R.id.account_settings, 2, Visibility.class);
        View root = visibility.getView();
        // Waits for the screen to reflect the server's current visibility, normal, before any
        // click.
        until(host, () -> ((android.widget.CheckBox) root.findViewById(R.id.visibility_normal_checkbox)).isChecked());

        // Max with no balance opens the shop dialog instead of saving; the volume stays 102 and
        // normal stays ticked.
        root.findViewById(R.id.visibility_max_checkbox).performClick();
        until(host, () -> host.getSupportFragmentManager().findFragmentByTag("TemperaturePaymentDialog") != null);
        assertEquals(102, volume());
        assertTrue(((android.widget.CheckBox) root.findViewById(R.id.visibility_normal_checkbox)).isChecked());

        // Credits 30 directly on the server's user object; the same max click now saves volume
        // 101, and low then saves 103.
        me.addProperty("balance", 30f);
        root.findViewById(R.id.visibility_max_checkbox).performClick();
        until(host, () -> volume() == 101);
        root.findViewById(R.id.visibility_low_checkbox).performClick();
        until(host, () -> volume() == 103);
    }

    @Test
    public void notificationListsShowTheServersPreferencesAndSaveAChange() {
        SettingsHost host = host(new Intent());
        ConfigureNotifications screen = row(host, R.id.account_settings, 3, ConfigureNotifications.class);
        ListView email = screen.getView().findViewById(R.id.notification_list1);
        ListView push = screen.getView().findViewById(R.id.notification_list2);
        // Both lists fill from the server's preferences with seven rows each before anything is
        // tapped.
        until(host, () -> email.getAdapter() != null && email.getAdapter().getCount() == 7 && push.getAdapter().getCount() == 7);

        // Tapping the first email row sends a single change: the server's _notifications ends up
        // with exactly one entry, its value false and its key starting with 97:.
        email.performItemClick(null, 0, 0);
        until(host, () -> me.has("_notifications") && me.getAsJsonObject("_notifications").entrySet().size() == 1);
        assertFalse(me.getAsJsonObject("_notifications").entrySet().iterator().next().getValue().getAsBoolean());
        assertTrue(me.getAsJsonObject("_notifications").keySet().iterator().next().startsWith("97:"));
    }

    @Test
    public void promotionalCodeOfAFriendCreditsBothAndOwnCodeShowsTheServersDetail() {
        // A second user whose coupon code is redeemed; the server then credits 10 to both users.
        JsonObject friend = Seed.user("Pablo", 1, Seed.MADRID);
        SettingsHost host = host(new Intent());
        PromotionalCode screen = row(host, R.id.account_settings, 4, PromotionalCode.class);
        EditText code = screen.getView().findViewById(R.id.feature_setting_enter_promotional_code_editText);
        code.setText(friend.getAsJsonObject("coupon").get("code").getAsString());
        screen.getView().findViewById(R.id.feature_setting_enter_promotional_code_apply_button).performClick();
        PromotionalCodeSuccess success = on(host, PromotionalCodeSuccess.class);
        assertEquals(10f, me.get("balance").getAsFloat(), 0);
        assertEquals(10f, friend.get("balance").getAsFloat(), 0);
        // Back does not leave the success screen; only its OK button does, and that button starts
        // the dashboard.
        host.onBackPressed();
        assertTrue(current(host) instanceof PromotionalCodeSuccess);
        success.getView().findViewById(R.id.dialog_success_send_promotional_code_button_ok).performClick();
        assertEquals(DashboardActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // A fresh host redeems the user's own code; the server's refusal comes back as a dialog
        // tagged showit! in the screen's child fragment manager, showing the server's text, and
        // the balance stays at 10.
        SettingsHost again = host(new Intent());
        PromotionalCode second = row(again, R.id.account_settings, 4, PromotionalCode.class);
        ((EditText) second.getView().findViewById(R.id.feature_setting_enter_promotional_code_editText))
                .setText(me.getAsJsonObject("coupon").get("code").getAsString());
        second.getView().findViewById(R.id.feature_setting_enter_promotional_code_apply_button).performClick();
        until(again, () -> second.getChildFragmentManager().findFragmentByTag("showit!") != null);
        DialogFragment error = (DialogFragment) second.getChildFragmentManager().findFragmentByTag("showit!");
        until(again, () -> error.getDialog() != null && shows(error.getDialog().getWindow().getDecorView(), "No puedes canjear tu propio código."));
        assertEquals(10f, me.get("balance").getAsFloat(), 0);

        // Left before the refusal comes back, the screen takes it without a crash.
        SettingsHost left = host(new Intent());
        PromotionalCode third = row(left, R.id.account_settings, 4, PromotionalCode.class);
        ((EditText) third.getView().findViewById(R.id.feature_setting_enter_promotional_code_editText))
                .setText(me.getAsJsonObject("coupon").get("code").getAsString());
        third.getView().findViewById(R.id.feature_setting_enter_promotional_code_apply_button).performClick();
        // Back is pressed before the server answers, and executePendingTransactions removes the
        // screen at once, so the late refusal reaches a fragment that is already gone.
        left.onBackPressed();
        left.getSupportFragmentManager().executePendingTransactions();
        // Collects uncaught exceptions on the main thread while the app runs the full 2000, since
        // the condition never holds. The previous handler is restored in finally even if follow
        // throws, and an empty list means the late answer crashed nothing.
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        List<Throwable> crashes = new ArrayList<>();
        main.setUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
        try {
            AppDriver.follow(left, 2000, a -> false);
        } finally {
            main.setUncaughtExceptionHandler(handler);
        }
        assertEquals(List.of(), crashes);
    }

    @Test
    public void muteThenDeleteTheAccountWithOneReasonEndsOnTheGoodbyeScreen() {
        // Schedules a repeating alarm with the REFRESH action before deletion; at the end no alarm
        // may remain, so deleting the account must cancel it.
        PendingIntent refresh = PendingIntent.getBroadcast(app(), 0, new Intent("com.sellaza.sellaza.REFRESH"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        alarms.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 3000000L, 3000000L, refresh);

        SettingsHost host = host(new Intent());
        DeleteAccount screen = row(host, R.id.account_settings, 5, DeleteAccount.class);
        // Mute comes first and must save volume 103 before delete is tried.
        screen.getView().findViewById(R.id.muteProfile).performClick();
        until(host, () -> volume() == 103);

        screen.getView().findViewById(R.id.deleteProfile).performClick();
        until(host, () -> screen.getChildFragmentManager().findFragmentByTag("showit!") != null);
        DialogFragment dialog = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("showit!");
        View box = dialog.getDialog().getWindow().getDecorView();
        // Delete with no reason ticked keeps the dialog up and shows the validation text.
        box.findViewById(R.id.delete).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());
        assertTrue(Seed.find(box, TextView.class).stream().anyMatch(t -> t.getText().toString().equals(app().getString(R.string.dialog_delete_profile_validation))));
        // A reason ticked and then unticked is no reason.
        box.findViewById(R.id.reason1).performClick();
        box.findViewById(R.id.reason1).performClick();
        box.findViewById(R.id.delete).performClick();
        // Runs the full 1000 with a condition that never holds, long enough for a request to reach
        // the server, yet the dialog stays and the user still exists.
        AppDriver.follow(host, 1000, a -> false);
        assertTrue(dialog.isAdded());
        assertTrue(server.users.containsKey(myId));
        // With reason 2 ticked the deletion goes through. The server drops the user and records
        // that reason's text as _unsubscribe_reason, the stored token is cleared, and no alarm
        // remains.
        box.findViewById(R.id.reason2).performClick();
        box.findViewById(R.id.delete).performClick();

        Activity bye = AppDriver.followTo(host, ByeActivity.class);
        assertTrue(bye instanceof ByeActivity);
        assertFalse(server.users.containsKey(myId));
        assertEquals("No me gusta la aplicación", me.getAsJsonObject("_unsubscribe_reason").get("value").getAsString());
        assertNull(Preferences.loadString(Preferences.USER_TOKEN));
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        // Both a tap on the goodbye screen and back start LoginHost. The tap's intent has NEW_TASK
        // and CLEAR_TASK, so no earlier screen stays beneath login.
        bye.findViewById(R.id.container).performClick();
        Intent login = shadowOf(bye).getNextStartedActivity();
        assertEquals(LoginHost.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        bye.onBackPressed();
        assertEquals(LoginHost.class.getName(), shadowOf(bye).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void blockedProfileIsListedAndATapUnblocksIt() {
        JsonObject other = Seed.user("Sergio", 1, Seed.MADRID);
        int otherId = other.get("user_id").getAsInt();
        // A block relation from this user to the other is set on the server before the list loads.
        server.relate("block", myId, otherId);
        SettingsHost host = host(new Intent());
        BlockedProfiles screen = row(host, R.id.security_settings, 0, BlockedProfiles.class);
        until(host, () -> screen.getView().findViewById(R.id.blocked_overlay) != null);
        // The blocked user's nickname is shown in capitals.
        assertTrue(shows(screen.getView(), "SERGIO"));
        // Tapping the row's overlay must remove the block relation on the server.
        screen.getView().findViewById(R.id.blocked_overlay).performClick();
        until(host, () -> !server.related("block", myId, otherId));
    }

    @Test
    public void locationUseIsSaved() {
        SettingsHost host = host(new Intent());
        ActivateLocation screen = row(host, R.id.security_settings, 1, ActivateLocation.class);
        android.widget.CheckBox box = screen.getView().findViewById(R.id.checkbox);
        // Runs the full 1500, since the condition never holds, so the screen has finished loading
        // before the first click.
        AppDriver.follow(host, 1500, a -> false);

        // Each click flips is_gps_active on the server: on, then off again.
        box.performClick();
        until(host, () -> me.get("is_gps_active").getAsBoolean());
        box.performClick();
        until(host, () -> !me.get("is_gps_active").getAsBoolean());
    }

    @Test
    public void legalPagesContactAndHideProfile() {
        SettingsHost host = host(new Intent());
        Class<?>[] pages = {GeneralConditions.class, UseConditions.class, PrivacyConditions.class};
        // Security rows 2, 3 and 4 are the three legal pages. Each is a WebView whose last loaded
        // URL ends in gen, use or priv, and back returns to Settings before the next row is
        // clicked.
        for (int i = 0; i < 3; i++) {
            Fragment page = row(host, R.id.security_settings, 2 + i, pages[i].asSubclass(Fragment.class));
            assertEquals("https://app.vendor.example/views/templates/legal/conditions-legal-" + new String[]{"gen", "use", "priv"}[i] + ".html",
                    shadowOf((WebView) page.getView()).getLastLoadedUrl());
            host.onBackPressed();
        }

        Contact contact = row(host, R.id.security_settings, 5, Contact.class);
        ((EditText) contact.getView().findViewById(R.id.contact_text)).setText("Hola");
        // Send starts a chooser; the intent wrapped in its EXTRA_INTENT is an ACTION_SENDTO with a
        // mailto: address.
        contact.getView().findViewById(R.id.send).performClick();
        Intent chooser = shadowOf(host).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getData().toString().startsWith("mailto:"));
        host.onBackPressed();

        // Security row 6 toggles hiding: ticking saves volume 103 and unticking restores 102.
        HideProfile hide = row(host, R.id.security_settings, 6, HideProfile.class);
        hide.getView().findViewById(R.id.checkbox).performClick();
        until(host, () -> volume() == 103);
        hide.getView().findViewById(R.id.checkbox).performClick();
        until(host, () -> volume() == 102);
    }

    @Test
    public void liveNoticesShowWhileInSettings() {
        // Connects the live client and waits until the user's private channel is subscribed,
        // because events published before that would not reach the app.
        NotificationCenter.get().connect();
        String channel = server.channelOf(myId);
        SettingsHost host = host(new Intent());
        on(host, Settings.class);
        until(host, () -> SellazaApplication.getComponent().pusher().getPrivateChannel(channel).isSubscribed());

        JsonObject popup = new JsonObject();
        popup.addProperty("text", "Esta noche hay fiesta en Sellaza");
        popup.addProperty("closable", true);
        popup.add("buttons", new com.google.gson.JsonArray());
        JsonObject broadcast = new JsonObject();
        broadcast.addProperty("event", "popup");
        broadcast.add("popup", popup);
        // A popup event on the broadcast channel adds a dialog tagged pop!.
        server.publish("broadcast", "message", broadcast);
        until(host, () -> host.getSupportFragmentManager().findFragmentByTag("pop!") != null);

        JsonObject validation = new JsonObject();
        validation.addProperty("content", "Tu momento ya es visible");
        validation.addProperty("success", true);
        // On the private channel, a moment validation shows its content as text, a new
        // recommendation shows its type's value text and a match event adds a MatchDialog, all
        // while Settings is in front.
        server.publish(channel, "manual_moment_validation", validation);
        until(host, () -> shows(host.getWindow().getDecorView(), "Tu momento ya es visible"));

        JsonObject pablo = Seed.user("Pablo", 1, Seed.MADRID);
        server.recommend(myId, 57, pablo.get("user_id").getAsInt(), null);
        until(host, () -> shows(host.getWindow().getDecorView(), server.type(57).get("value").getAsString()));

        JsonObject match = new JsonObject();
        match.addProperty("user_id", pablo.get("user_id").getAsInt());
        match.addProperty("nickname", "Pablo");
        match.addProperty("message_type_id", 59);
        server.publish(channel, "match", match);
        until(host, () -> host.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MatchDialog));
    }
}
