/*
 * Counts started activities through lifecycle callbacks to tell whether the app is visible, and
 * saves a flag in Preferences when the count leaves or reaches zero. It also remembers the last
 * resumed activity. init registers one shared instance with the application, and get(Activity)
 * creates it on first use.
 */
package com.sellaza.sellaza.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sellaza.sellaza.data.datastores.preferences.Preferences;

/**
 * Tracks whether any activity of the app is started, and which one is in front. The state is
 * kept in Preferences.APP_IS_IN_BACKGROUND, which ParsePushReceiver reads.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    private static Foreground instance;

    private int started;
    private Activity current;

    public static void init(Application application) {
        instance = new Foreground();
        application.registerActivityLifecycleCallbacks(instance);
    }

    /**
     * Use this where no instance may exist yet; get() returns null until some init has run.
     */
    public static Foreground get(Activity activity) {
        if (instance == null)
            init(activity.getApplication());
        return instance;
    }

    public static Foreground get() {
        return instance;
    }

    public boolean isForeground() {
        return started > 0;
    }

    public boolean isBackground() {
        return started == 0;
    }

    /**
     * The last resumed activity still alive, or null.
     */
    public Activity getCurrentActivity() {
        return current;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the step from 0 to 1 is saved. When activity A opens B, B starts before A stops, so
        // the count goes 1, 2, 1 and the flag stays false.
        if (started++ == 0)
            Preferences.saveBoolean(Preferences.APP_IS_IN_BACKGROUND, false);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0)
            Preferences.saveBoolean(Preferences.APP_IS_IN_BACKGROUND, true);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Another activity may have resumed since, so the reference is cleared only if it is still
        // this one.
        if (current == activity)
            current = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
