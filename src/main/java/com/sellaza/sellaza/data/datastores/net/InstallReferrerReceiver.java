/*
 * Stores the referrer extra of each received broadcast in preferences under INSTALL_REFERRER; a
 * broadcast without that extra passes null to the preference store.
 */
package com.sellaza.sellaza.data.datastores.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sellaza.sellaza.data.datastores.preferences.Preferences;

public class InstallReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        Preferences.saveString(Preferences.INSTALL_REFERRER, referrer);
    }
}
