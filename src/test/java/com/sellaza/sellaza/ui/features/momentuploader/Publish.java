package com.sellaza.sellaza.ui.features.momentuploader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.sellaza.sellaza.AppDriver;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Seed;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;


/** A signed-in user on the stand-in, and the uploader with its pickers driven as Android would. */
public final class Publish {

    private Publish() {
    }

    /** Signs in a new user of Madrid; returns its id. */
    public static int signIn() {
        JsonObject user = Seed.user("Lucía", 2, Seed.MADRID);
        Seed.signIn(user);
        return user.get("user_id").getAsInt();
    }

    /** The uploader as the moment creation menu opens it for a kind. */
    public static Uploader uploader(int kind) {
        return (Uploader) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), Uploader.class).putExtra("moment_selection_extra", kind));
    }

    private static ShadowActivity.IntentForResult asked;

    /** What the activity asked another screen or app for with startActivityForResult (Dexter's permission screens, all granted, run on the way). */
    public static Intent asked(Activity from) {
        asked = null;
        for (long end = System.currentTimeMillis() + 10000; asked == null && System.currentTimeMillis() < end; ) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            asked = shadowOf(from).getNextStartedActivityForResult();
            if (asked != null && asked.intent.getComponent() != null && asked.intent.getComponent().getClassName().contains("Dexter")) {
                AppDriver.start(asked.intent);
                asked = null;
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return asked.intent;
    }

    /** Starts the screen an activity asked for. */
    public static Activity picker(Activity from) {
        return AppDriver.start(asked(from));
    }

    /** Hands a finished picker's result back to the activity that asked for it. */
    public static void answer(Activity from, Activity picker) {
        reply(from, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Answers what the activity asked for last, as the outside app (gallery, camera, chooser) would. */
    public static void reply(Activity from, int resultCode, Intent result) {
        shadowOf(from).receiveResult(asked.intent, resultCode, result);
    }

    /** Taps a view, then lets the main looper run (ButterKnife re-enables its clicks through it). */
    public static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static <A extends Activity> A until(A activity, Predicate<A> done) {
        AppDriver.follow(activity, 15000, a -> done.test(activity));
        return activity;
    }

    public static boolean listed(Activity activity, int listId) {
        AdapterView<?> list = activity.findViewById(listId);
        return list.getAdapter() != null && list.getAdapter().getCount() > 0;
    }

    /** Taps a row of a list, as a finger would. */
    public static void tapRow(Activity activity, int listId, int position) {
        AdapterView<?> list = activity.findViewById(listId);
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    /** Writes the moment's text and taps Send; returns the moment the stand-in stored. */
    public static JsonObject send(Uploader uploader, String text) {
        AppDriver.follow(uploader, 5000, a -> a.findViewById(R.id.uploads_send_text) != null);
        ((android.widget.EditText) uploader.findViewById(R.id.uploads_send_text)).setText(text);
        int before = mine().size();
        click(uploader.findViewById(R.id.toolbar_send));
        until(uploader, Activity::isFinishing);
        if (mine().size() == before)
            throw new AssertionError("no moment; result " + shadowOf(uploader).getResultCode() + " finishing " + uploader.isFinishing());
        return mine().stream().max((a, b) -> a.get("id").getAsInt() - b.get("id").getAsInt()).orElse(null);
    }

    /** The signed-in user's moments on the stand-in (other tests' users publish too). */
    public static List<JsonObject> mine() {
        int me = Preferences.loadInt(Preferences.USER_ID);
        return AppDriver.server().moments.values().stream().filter(m -> m.get("userId").getAsInt() == me).collect(Collectors.toList());
    }
}
