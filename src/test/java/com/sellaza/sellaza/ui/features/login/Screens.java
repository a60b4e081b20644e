package com.sellaza.sellaza.ui.features.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sellaza.sellaza.AppDriver;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;

import standin.Accounts;
import standin.StandIn;

/** What the start, log-in and recovery tests share: a stand-in user, a stored session, typing, tapping, reading. */
public final class Screens {

    private Screens() {
    }

    public static JsonObject newUser(String password) {
        return Accounts.createUser(AppDriver.server(), "u" + System.nanoTime() + "@correo.es", password, "Lucía", "1990-5-3", 2, 28079);
    }

    /** A user whose tokens are stored as after a log in, at an onboarding point. */
    public static JsonObject storedSession(JsonObject user, int onboardingPoint) {
        StandIn server = AppDriver.server();
        JsonObject token = Accounts.issue(server, user);
        Preferences.saveBoolean(Preferences.NOT_FRESH_START, true);
        Preferences.saveString(Preferences.USER_TOKEN, token.get("access_token").getAsString());
        Preferences.saveString(Preferences.REFRESH_TOKEN, token.get("refresh_token").getAsString());
        Preferences.saveString(Preferences.INBOX_NAME, token.get("inbox_name").getAsString());
        Preferences.saveInt(Preferences.USER_ID, token.get("userId").getAsInt());
        Preferences.saveInt(Preferences.ONBOARDING_POINT, onboardingPoint);
        return token;
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    public static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last mail the stand-in sent to a user, of a kind (password-recovery, email-verification). */
    public static JsonObject mail(JsonObject user, String kind) {
        JsonObject found = null;
        for (JsonObject mail : AppDriver.server().outbox)
            if (mail.get("to").equals(user.get("_email")) && mail.get("kind").getAsString().equals(kind)) found = mail;
        return found;
    }

    /** Whether a text is on screen in a window of the activity (a snackbar included). */
    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    public static boolean find(View view, String text) {
        return withText(view, text) != null;
    }

    /** The shown TextView (or Button) with that text under a view, or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
