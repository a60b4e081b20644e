/*
 * Builds the system notification for incoming Parse push messages, or suppresses it by returning
 * null. Nothing is shown when the app is in the foreground, when the installation has no
 * subscribed channels, or when the payload is unparsable or has neither alert nor title. A payload
 * whose uri contains http makes a tap launch SplashActivity carrying an OpenUrlNotification;
 * otherwise a tap sends Parse's push-open broadcast back to this package. The two fields hold
 * per-push state that getNotification sets and then reads while building the same notification.
 */
package com.sellaza.sellaza.data.datastores.net;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.parse.ParseInstallation;
import com.parse.ParsePushBroadcastReceiver;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.dynamicdash.OpenUrlNotification;
import com.sellaza.sellaza.ui.features.splash.SplashActivity;

import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class ParsePushReceiver extends ParsePushBroadcastReceiver {
    private OpenUrlNotification openUrlNotification;
    private boolean openAppAndGoToLink = false;

    // region HELPER METHODS
//----------------------------------------------------------------------------------------------

    /**
     * parses the push notification data
     *
     * @param intent The {@link Intent} contains the push notification data
     * @return The {@link JSONObject} for the notification data. The return value will be null when
     * it cannot parse the json string.
     */
    private JSONObject getPushData(Intent intent) {
        // A payload that is not valid JSON prints its stack trace and yields null, which makes
        // getNotification skip the notification.
        try {
            return new JSONObject(intent.getStringExtra(ParsePushBroadcastReceiver.KEY_PUSH_DATA));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @return the small notification icon: the white icon from Lollipop on, the launcher icon before
     */
    private int getNotificationIcon() {
        boolean useWhiteIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        return useWhiteIcon ? R.drawable.ic_notification : R.mipmap.ic_launcher;
    }


    /**
     * Override to show a {@link android.app.Notification} when the push arrives.
     */
    @Override
    protected Notification getNotification(Context context, Intent intent) {

        // Return null if app is in foreground
        if (!Preferences.loadBoolean(Preferences.APP_IS_IN_BACKGROUND, true)) {
            // With no stored flag the app counts as in the background, so notifications are shown
            // by default.
            return null;
        }

        // Return null if the installation has no subscribed channels
        if (ParseInstallation.getCurrentInstallation().get("channels") == null ||
                !(ParseInstallation.getCurrentInstallation().get("channels") instanceof List) ||
                ((List) ParseInstallation.getCurrentInstallation().get("channels")).size() <= 0) {
            // The channels value must be a non-empty List; a missing value, another type or an
            // empty list all suppress the notification.
            return null;
        }

        JSONObject pushData = getPushData(intent);

        // A payload with only a title still shows, with the default text. One with only an alert
        // uses the app name as its title.
        if (pushData == null || (!pushData.has("alert") && !pushData.has("title"))) {
            return null;
        }

        String title = pushData.optString("title", context.getString(R.string.app_name));
        String text = pushData.optString("alert", "Notification received.");
        // af defaults to an empty string and is added only to the content intent, not to the
        // dismiss or SplashActivity intents.
        String af = pushData.optString("af", "");

        // Joins title and text with a colon and a space, e.g. "Sale: 20% off".
        CharSequence tickerText = String.format(Locale.getDefault(), "%s: %s", title, text);

        Bundle extras = intent.getExtras();

        // The test is a substring match, so any uri containing http anywhere, https included,
        // takes the link path.
        if (pushData.has("uri") && (pushData.optString("uri").contains("http"))) {
            // Apro sempre un link
            openUrlNotification = new OpenUrlNotification(true, pushData.optString("uri"));
            openAppAndGoToLink = true;
        } else {
            // Apro sempre l'app
            openAppAndGoToLink = false;
        }

        // Fresh random request codes keep each notification's PendingIntents distinct, so
        // FLAG_UPDATE_CURRENT does not replace the extras of an earlier notification that is still
        // showing.
        Random random = new Random();
        int contentIntentRequestCode = random.nextInt();
        int deleteIntentRequestCode = random.nextInt();

        // Notification Click Intent
        String packageName = context.getPackageName();
        Intent contentIntent = new Intent(ParsePushBroadcastReceiver.ACTION_PUSH_OPEN);
        // Copies the original push extras so the open broadcast carries the same payload this
        // receiver got.
        contentIntent.putExtras(extras);
        contentIntent.putExtra("af", af);
        // Setting the package limits delivery of the broadcast to this app.
        contentIntent.setPackage(packageName);

        // Dismiss Intent
        Intent deleteIntent = new Intent(ParsePushBroadcastReceiver.ACTION_PUSH_DELETE);
        deleteIntent.putExtras(extras);
        deleteIntent.setPackage(packageName);

        // FLAG_IMMUTABLE keeps the extras fixed once the system holds the PendingIntent.
        PendingIntent pContentIntent = PendingIntent.getBroadcast(context,
                contentIntentRequestCode, contentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        PendingIntent pDeleteIntent = PendingIntent
                .getBroadcast(context, deleteIntentRequestCode, deleteIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setTicker(tickerText)
                .setSmallIcon(getNotificationIcon())
                .setDeleteIntent(pDeleteIntent)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL);

        if (openAppAndGoToLink) {
            // This activity PendingIntent reuses contentIntentRequestCode, but it is a different
            // PendingIntent type from the broadcast one, so the two do not match each other.
            Intent mainIntent = new Intent(context, SplashActivity.class);
            mainIntent.putExtras(extras);
            mainIntent.putExtra("intent_open_url_notification", openUrlNotification);
            // NEW_TASK is required to start an activity from a receiver context; SINGLE_TOP reuses
            // a SplashActivity already on top instead of stacking another.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pMainIntent = PendingIntent.getActivity(context, contentIntentRequestCode, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            mBuilder.setContentIntent(pMainIntent);
        } else {
            // Without a link, tapping sends ACTION_PUSH_OPEN to this package.
            mBuilder.setContentIntent(pContentIntent);
        }
        return mBuilder.build();
    }

    //endregion ////////////////////////////////////////////////////////////////////////////////////
}
