package com.sellaza.sellaza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.karumi.dexter.Dexter;
import com.pusher.client.Pusher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandIn;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * Drives the app under Robolectric as Android would: the manifest's launcher activity, then every
 * activity the app starts, with the main looper and the app's background work given time to run.
 */
public final class AppDriver {

    private static StandIn server;

    /** The Application of the test that last used the driver, and the Pusher client it connects with. */
    private static Application application;
    private static Pusher pusher;

    /** The activities started in this test, closed when the next test begins. */
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** The intents the app sent to other apps (gallery, camera, browser, share sheet) while followed. */
    public static final List<Intent> outside = new CopyOnWriteArrayList<>();

    private AppDriver() {
    }

    /** The stand-in servers of stubs/, started on the port of the app's server setting. */
    public static synchronized StandIn server() {
        freshTest();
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
            freshTest();
            freshStatics();
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            started.add(controller);
            return controller.setup().get();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Android gives each process one Application; Robolectric gives each test a new one in the same JVM, so what
     * outlives an Application is made fresh once per test: the intents sent outside, NotificationCenter, whose
     * single instance keeps the listeners of earlier tests' screens while each Application brings its own Pusher
     * client (the earlier test's client is disconnected, or it would hand its events to this test's listeners too),
     * and Parse's current installation, whose id the server ties coupon redemptions to: each test is a new install.
     */
    private static synchronized void freshTest() {
        if (RuntimeEnvironment.getApplication() == application) return;
        application = RuntimeEnvironment.getApplication();
        // The earlier test's screens are closed as Android would close them, so their timers and polls stop.
        for (ActivityController<? extends Activity> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        started.clear();
        outside.clear();
        if (pusher != null) pusher.disconnect();
        pusher = SellazaApplication.getComponent().pusher();
        try {
            Field instance = NotificationCenter.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            Method plugins = Class.forName("com.parse.ParseCorePlugins").getMethod("getInstance");
            Method installation = plugins.getDeclaringClass().getMethod("getCurrentInstallationController");
            Method clear = Class.forName("com.parse.ParseObjectCurrentController").getMethod("clearFromDisk");
            plugins.setAccessible(true);
            installation.setAccessible(true);
            clear.setAccessible(true);
            clear.invoke(installation.invoke(plugins.invoke(null)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        NotificationCenter.init(SellazaApplication.getComponent().bus(), pusher);
    }

    /**
     * Two libraries keep static state across tests: Dexter holds the first test's Application, and ButterKnife's
     * click debounce stays off when a test ends before the looper post that turns it back on.
     */
    private static void freshStatics() throws ReflectiveOperationException {
        Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        Field dexter = Dexter.class.getDeclaredField("instance");
        dexter.setAccessible(true);
        Object instance = dexter.get(null);
        Field context = instance == null ? null : instance.getClass().getDeclaredField("context");
        if (context != null) context.setAccessible(true);
        if (context == null || context.get(instance) != RuntimeEnvironment.getApplication()) {
            dexter.set(null, null);
            Dexter.initialize(RuntimeEnvironment.getApplication());
        }
    }

    /**
     * Runs the app for at most {@code millis} of real time, starting each of its activities the app asks for
     * (intents for other apps go to {@link #outside}), until {@code until} holds for the activity in front; returns that activity.
     */
    public static Activity follow(Activity front, long millis, Predicate<Activity> until) {
        freshTest();
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) {
                    outside.add(next);
                } else {
                    Activity started = start(next);
                    // Library screens (Dexter's permission activity) run behind the app's own.
                    if (started.getClass().getName().startsWith("com.sellaza.")) front = started;
                }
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
