/*
 * Plays the device's default notification sound once.
 */
package com.sellaza.sellaza.utils;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

public class SoundUtils {
    public static void playNotificationSound(Context mContext) {
        try {
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(mContext, soundUri);
            r.play();

        } catch (Exception e) {
            // Any failure, such as a null ringtone, is printed and swallowed, so callers never see
            // an error.
            e.printStackTrace();
        }
    }
}
