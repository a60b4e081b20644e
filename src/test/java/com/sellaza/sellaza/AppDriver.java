package com.sellaza.sellaza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.Predicate;

/**
 * Drives the app under Robolectric as Android would: the manifest's launcher activity, then every
 * activity the app starts, with the main looper and the app's background work given time to run.
 */
public final class AppDriver {

    private static StandIn server;

    private AppDriver() {
    }

    /** The stand-in servers of stubs/, started on the port of the app's server setting. */
    public static synchronized StandIn server() {
        if (server == null) {
            try {
                server = StandIn.start(System.getProperty(SellazaApplication.SERVER), "stubs/standin/data");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Starts the activity that the manifest declares as the launcher. */
    public static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String launcher = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return start(intent.setClassName(app, launcher));
    }

    /** Creates, starts and resumes the activity an intent names. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the app for at most {@code millis} of real time, starting each activity the app asks for,
     * until {@code until} holds for the activity in front; returns that activity.
     */
    public static Activity follow(Activity front, long millis, Predicate<Activity> until) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                front = start(next);
            }
            if (until.test(front) || System.currentTimeMillis() > end) {
                return front;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return front;
            }
        }
    }

    /** Waits for the activity in front to be of the given type. */
    public static Activity followTo(Activity front, Class<? extends Activity> type) {
        return follow(front, 15000, type::isInstance);
    }

    /** Draws the window of an activity into a PNG file. */
    public static void screenshot(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
