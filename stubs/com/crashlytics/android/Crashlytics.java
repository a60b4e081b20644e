// Stand-in for Crashlytics (a crash-reporting service, not reachable here): only the members this app calls; exceptions are written to the log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logged exception", throwable);
    }
}
