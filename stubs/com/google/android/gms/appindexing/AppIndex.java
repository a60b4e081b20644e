// Stand-in for Google Play services app indexing (a Google service, not reachable here): only the members this app calls.
package com.google.android.gms.appindexing;

import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

/** Started and ended actions are written to the log; nothing is sent. */
public final class AppIndex {

    public static final Api API = new Api("AppIndex.API");

    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    public static final class AppIndexApi {

        public void start(GoogleApiClient client, Action action) {
            Log.d("AppIndex", "start " + action.type + " " + action.object.url + " connected=" + client.isConnected());
        }

        public void end(GoogleApiClient client, Action action) {
            Log.d("AppIndex", "end " + action.type + " " + action.object.url + " connected=" + client.isConnected());
        }
    }
}
