package com.sellaza.sellaza;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.sellaza.sellaza.data.datastores.preferences.Preferences;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import standin.Accounts;
import standin.StandIn;

/** People, moments and a signed-in session put into the stand-in through its own Java API. */
public final class Seed {

    public static final int MADRID = 28079;

    /** The intents the app sent to other apps (browser, store, share) while followed. */
    public static final List<Intent> outside = AppDriver.outside;

    private Seed() {
    }

    public static Activity follow(Activity front, long millis, Predicate<Activity> until) {
        return AppDriver.follow(front, millis, until);
    }

    /** Runs the app until the condition holds, for at most 10 s, and fails the test if it never does. */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            SystemClock.sleep(20);
        }
        Assert.assertTrue(done.getAsBoolean());
    }

    /** The views of that class under a root, in drawing order. */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(find(((ViewGroup) root).getChildAt(i), type));
        return found;
    }

    /** Connects the app's Pusher as the login does and waits until the user's private channel is subscribed. */
    public static void connectPusher(JsonObject user) {
        int id = user.get("user_id").getAsInt();
        com.sellaza.sellaza.NotificationCenter.get().connect();
        follow(null, 10000, a -> AppDriver.server().online(id));
        if (!AppDriver.server().online(id)) throw new AssertionError("not subscribed to " + AppDriver.server().channelOf(id));
    }

    /** A registered user who finished the onboarding and verified the e-mail. */
    public static JsonObject user(String nickname, int gender, int cityId) {
        StandIn server = AppDriver.server();
        JsonObject user = Accounts.createUser(server, nickname.toLowerCase() + server.nextId() + "@correo.es",
                "secreto123", nickname, "1995-4-12", gender, cityId);
        user.addProperty("onboarding_complete", true);
        user.addProperty("is_email_verified", true);
        user.addProperty("min_age", 18);
        user.addProperty("max_age", 99);
        return user;
    }

    /** Stores the session the login would store for this user. */
    public static void signIn(JsonObject user) {
        JsonObject token = Accounts.issue(AppDriver.server(), user);
        Preferences.saveString(Preferences.USER_TOKEN, token.get("access_token").getAsString());
        Preferences.saveString(Preferences.REFRESH_TOKEN, token.get("refresh_token").getAsString());
        Preferences.saveString(Preferences.INBOX_NAME, token.get("inbox_name").getAsString());
        Preferences.saveString(Preferences.INBOX_AUTH_URL, token.get("inbox_auth_url").getAsString());
        Preferences.saveInt(Preferences.USER_ID, token.get("userId").getAsInt());
        Preferences.saveBoolean(Preferences.NOT_FRESH_START, true);
    }

    /** A public moment of that type by that author, with a photo and the given hashtags. */
    public static JsonObject moment(JsonObject author, int type, String text, String... hashtags) {
        StandIn server = AppDriver.server();
        int id = server.nextId();
        JsonObject moment = new JsonObject();
        moment.addProperty("id", id);
        moment.addProperty("userId", author.get("user_id").getAsInt());
        moment.add("momentType", server.type(type));
        moment.add("momentVolume", server.type(53));
        moment.addProperty("momentDate", StandIn.now());
        moment.addProperty("text", text);
        JsonObject file = new JsonObject();
        file.addProperty("id", server.nextId());
        file.addProperty("file", server.base + "/media/" + id + ".jpg");
        file.addProperty("thumbnail", server.base + "/media/" + id + ".jpg");
        file.addProperty("thumbnail_mid", server.base + "/media/" + id + ".jpg");
        moment.add("file", file);
        JsonArray tags = new JsonArray();
        for (String tag : hashtags) {
            JsonObject h = new JsonObject();
            h.addProperty("id", tag.hashCode() & 0xffff);
            h.addProperty("description", tag);
            tags.add(h);
        }
        moment.add("hashtags", tags);
        server.moments.put(id, moment);
        return moment;
    }
}
