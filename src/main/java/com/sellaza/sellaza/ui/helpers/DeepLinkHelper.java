/*
 * Turns a launch Intent's data URI into extras that tell the app which screen to open.
 * getRebuiltBundle matches the URI, writes a DESTINATION value (plus a profile id, or stores an
 * email token, where the URI carries one), marks the bundle with IS_BUNDLE_REBUILT and puts it
 * back into the intent. getDestination and getForeignProfileId read those extras afterwards, so
 * they give useful results only once getRebuiltBundle has run on the same Intent. isAppIndexing
 * instead reads the destination from saved instance state.
 */
package com.sellaza.sellaza.ui.helpers;

import android.content.Intent;
import android.os.Bundle;

import com.sellaza.sellaza.SellazaApplication;

public class DeepLinkHelper {
    /**
     * Unlike the other keys this value is matched as a substring of the URL and, on a match,
     * stored both as the destination and under "slug".
     */
    public static final String APP_INDEXING = "buscar-pareja";
    public static final String FEEDS = "dl_feeds";
    public static final String CHATS = "dl_chats";
    public static final String MY_PROFILE = "dl_my_profile";
    public static final String INCREASE_TEMPERATURE = "dl_increase_temperature";
    public static final String REDEEM_COUPON = "dl_redeem_coupon";
    public static final String UPLOAD_MOMENT = "dl_upload_moment";
    public static final String DESCRIPTION = "dl_description";
    public static final String PASSWORD_RECOVERY = "dl_password_recovery";
    public static final String GIFT_SELLAZA = "dl_gift_sellaza";
    public static final String SELFIE = "dl_selfie";
    public static final String LOOKING = "dl_looking";
    public static final String POPUP = "dl_popup";
    public static final String NOTIFICATIONS = "dl_notifications";
    public static final String TEMPERATURE = "dl_temperature";
    public static final String COLD_DATA = "dl_cold_data";
    public static final String FOREIGN_PROFILE = "dl_foreign_profile";
    public static final String UPLOAD_SELFIE = "dl_upload_selfie";
    public static final String FOREIGN_PROFILE_ID = "dl_foreign_profile_id";
    public static final String DASHBOARD = "dl_dashboard";
    public static final String EMAIL_VERIFICATION = "dl_email_verification"; // from email verification
    public static final String IS_BUNDLE_REBUILT = "dl_is_bundle_rebuilt"; // determine if the bundle has been modified or not (to avoid modifications loops)
    public static final String DESTINATION = "dl_intent_destination"; // the destination
    private Intent intent;

    public DeepLinkHelper(Intent intent) {
        this.intent = intent;
    }

    public Intent getOriginalIntent() {
        return intent;
    }

    /**
     * A launch with a link, or a screen handed the bundle rebuilt from one.
     */
    public boolean isDeepLink() {
        return this.intent.getData() != null || this.intent.getBooleanExtra(IS_BUNDLE_REBUILT, false);
    }

    public String getDestination() {
        // Returns null when no destination was written, e.g. for a URL none of the rules in
        // getRebuiltBundle match; the intent must carry extras.
        return intent.getExtras().getString(DESTINATION);
    }

    /**
     * Looks only at the saved state, not the intent, and is true only for an exact APP_INDEXING
     * destination; a null state gives false.
     */
    public boolean isAppIndexing(Bundle savedInstanceState) {
        String extraString = null;
        if (savedInstanceState != null)
            extraString = savedInstanceState.getString(DESTINATION);

        if (extraString != null && extraString.equals(APP_INDEXING))
            return true;
        else return false;
    }

    // We need to get the id of the user in foreign profile
    public int getForeignProfileId() {

        // The id extra is read as a string and parsed, so a non-numeric value throws
        // NumberFormatException; getRebuiltBundle stores digits-only ids under this key for web
        // profile URLs.
        if (intent.getExtras().containsKey("id"))
            return Integer.parseInt(intent.getStringExtra("id"));
        else return -1;
    }


    // To rebuilt the bundles only when is a deep link
    public Bundle getRebuiltBundle() {
        String url;
        int switchContinuationKey = -1;
        // Requires a data URI on the intent.
        Bundle bundles = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        // A bundle already marked is returned as is, without re-parsing the URI or writing back
        // into the intent.
        if (bundles.containsKey(DeepLinkHelper.IS_BUNDLE_REBUILT) && bundles.getBoolean(IS_BUNDLE_REBUILT))
            return bundles; // Is already rebuilt
        else {
            // The marker is set before matching, so even a URI that matches no rule leaves the
            // bundle flagged once it is written back.
            bundles.putBoolean(DeepLinkHelper.IS_BUNDLE_REBUILT, true);
            url = intent.getData().toString();
        }

        int i = url.lastIndexOf("?");
        if (i > 0)
            url = url.substring(0, i);


        switch (url) {
            case "sellaza://open":
                switchContinuationKey = 0;
                break;

            case "sellaza://myprofile":
                switchContinuationKey = 1;
                break;

            case "sellaza://chats":
                switchContinuationKey = 2;
                break;

            case "sellaza://notifications":
                switchContinuationKey = 3;
                break;

            case "sellaza://popup":
                switchContinuationKey = 4;
                break;

            case "sellaza://temperature":
                switchContinuationKey = 5;
                break;

            case "sellaza://increase_temperature":
                switchContinuationKey = 6;
                break;

            case "sellaza://gift_sellaza":
                switchContinuationKey = 7;
                break;

            case "sellaza://myprofile/cold_data":
                switchContinuationKey = 8;
                break;

            case "sellaza://myprofile/description":
                switchContinuationKey = 9;
                break;

            case "sellaza://myprofile/selfie":
                switchContinuationKey = 10;
                break;

            case "sellaza://myprofile/":
                switchContinuationKey = 11;
                break;

            case "sellaza://upload_moment":
                switchContinuationKey = 12;
                break;

            case "sellaza://redeem_coupon":
                switchContinuationKey = 13;
                break;

            case "sellaza://upload_selfie":
                switchContinuationKey = 14;
                break;
        }

        // Key -1 falls to default, which reads the URL again with its query and fragment and
        // checks substrings in order, the first match winning.
        switch (switchContinuationKey) {
            case 0:
                bundles.putString(DESTINATION, DASHBOARD);
                break;
            case 1:
                bundles.putString(DESTINATION, MY_PROFILE);
                break;
            case 2:
                bundles.putString(DESTINATION, CHATS);
                break;
            case 3:
                bundles.putString(DESTINATION, NOTIFICATIONS);
                break;
            case 4:
                bundles.putString(DESTINATION, POPUP);
                break;
            case 5:
                bundles.putString(DESTINATION, TEMPERATURE);
                break;
            case 6:
                bundles.putString(DESTINATION, INCREASE_TEMPERATURE);
                break;
            case 7:
                bundles.putString(DESTINATION, GIFT_SELLAZA);
                break;
            case 8:
                bundles.putString(DESTINATION, COLD_DATA);
                break;
            case 9:
                bundles.putString(DESTINATION, DESCRIPTION);
                break;
            case 10:
                bundles.putString(DESTINATION, SELFIE);
                break;
            case 11:
                bundles.putString(DESTINATION, LOOKING);
                break;
            case 12:
                bundles.putString(DESTINATION, UPLOAD_MOMENT);
                break;

            case 13:
                bundles.putString(DESTINATION, REDEEM_COUPON);
                break;

            case 14:
                bundles.putString(DESTINATION, UPLOAD_SELFIE);
                break;
            default:

                // Analyse the path of the url (quick and dirty)

                url = intent.getData().toString();

                // The token markers live in the query and fragment, which is why the full URL was
                // read again instead of the stripped one.
                if (url.contains("email-verification")) {

                    // The token sits between "email_token=" (12 characters, hence +12) and
                    // "#/email-verification", e.g. "...email_token=abc#/email-verification" gives
                    // "abc". Both markers must be present, token first, or no DESTINATION is written.
                    int tokenStart = url.indexOf("email_token=");
                    int tokenEnd = url.indexOf("#/email-verification");
                    if (tokenStart >= 0 && tokenStart + 12 <= tokenEnd) {
                        SellazaApplication.getDataStoreMediator().updateUserEmailToken(url.substring(tokenStart + 12, tokenEnd));
                        bundles.putString(DESTINATION, EMAIL_VERIFICATION);
                    }

                } else if (url.contains("password-recovery")) {

                    // Same bounds check as for email verification, with "#/password-recovery" as
                    // end marker; the token goes to the same store call but the destination is
                    // PASSWORD_RECOVERY.
                    int tokenStart = url.indexOf("email_token=");
                    int tokenEnd = url.indexOf("#/password-recovery");
                    if (tokenStart >= 0 && tokenStart + 12 <= tokenEnd) {
                        SellazaApplication.getDataStoreMediator().updateUserEmailToken(url.substring(tokenStart + 12, tokenEnd));
                        bundles.putString(DESTINATION, PASSWORD_RECOVERY);
                    }

                } else if (url.contains(APP_INDEXING)) {
                    bundles.putString(DESTINATION, APP_INDEXING);
                    bundles.putString("slug", APP_INDEXING);
                } else if (url.contains("temperature/increase")) { // It can pass something after like sellaza://temperature/increase-15
                    bundles.putString(DESTINATION, INCREASE_TEMPERATURE);

                } else if (url.contains("cold_data")) { // we need this more presice": sellaza://profile/150/cold_data
                    bundles.putString(DESTINATION, COLD_DATA);
                    // The profile id is copied from an "id" extra already in the bundle, not
                    // parsed from the URL path, so it is null when no such extra exists.
                    bundles.putString(FOREIGN_PROFILE_ID, bundles.getString("id"));
                } else if (url.contains("description")) { // we need this more presice": sellaza://profile/150/description
                    bundles.putString(DESTINATION, DESCRIPTION);
                    bundles.putString(FOREIGN_PROFILE_ID, bundles.getString("id"));
                } else if (url.contains("selfie")) { // we need this more presice": sellaza://profile/150/selfie
                    bundles.putString(DESTINATION, SELFIE);
                    bundles.putString(FOREIGN_PROFILE_ID, bundles.getString("id"));
                } else if (url.contains("looking")) { // we need this more presice": sellaza://profile/looking
                    bundles.putString(DESTINATION, LOOKING);
                    bundles.putString(FOREIGN_PROFILE_ID, bundles.getString("id"));
                } else if (url.contains("sellaza://profile/")) { // we need this more presice": sellaza://profile/profile
                    bundles.putString(DESTINATION, FOREIGN_PROFILE);
                    bundles.putString(FOREIGN_PROFILE_ID, bundles.getString("id"));//get the id of the user
                } else {

                    // Analyse the path of the url if it is a web request

                    url = intent.getData().toString();

                    if (url.contains("/feed/profile")) // sellaza://feed/profile
                        bundles.putString(DESTINATION, DASHBOARD);
                    else if (url.contains("/notifications")) // sellaza://-/notifications
                        bundles.putString(DESTINATION, NOTIFICATIONS);
                    else if (url.contains("/chat/conversations"))  // sellaza://-/chat/conversations
                        bundles.putString(DESTINATION, CHATS);
                    else if (url.contains("/profile/")) { // sellaza://profile/23456

                        // Takes the digit run right after "/profile/", e.g.
                        // ".../profile/23456/photos" gives "23456" and ".../profile/abc" gives "",
                        // which isInteger rejects so the destination becomes DASHBOARD.
                        String longId = getUserIdFromUri(url); //sellaza://profile/23456
                        // isInteger also rejects a digit run too long for an int, e.g. 2147483648,
                        // which likewise sends the link to DASHBOARD.
                        if (isInteger(longId)) {
                            bundles.putString(DESTINATION, FOREIGN_PROFILE);
                            // Stored under "id" rather than FOREIGN_PROFILE_ID, since "id" is the
                            // key getForeignProfileId reads.
                            bundles.putString("id", longId);
                        } else {
                            bundles.putString(DESTINATION, DASHBOARD);
                        }
                    } else if (url.contains("/temperature/increase")) // sellaza://-/temperature/increase
                        bundles.putString(DESTINATION, INCREASE_TEMPERATURE);
                }


                break;
        }
        // Writes the extras back, marker included, so later calls on this helper and screens
        // receiving this intent see the destination.
        intent.putExtras(bundles);
        return bundles;
    }

    private String getUserIdFromUri(String fullUrl) {
        final StringBuilder id = new StringBuilder("");
        // Starts just past "/profile/" (9 characters); the only caller passes URLs containing it,
        // so indexOf is never -1 here.
        for (int i = fullUrl.indexOf("/profile/") + 9; i < fullUrl.length(); i++) {
            // Each single character is tested, so the loop stops at the first non-digit; a lone
            // '+' or '-' fails parseInt and ends it too.
            if (isInteger(String.valueOf(fullUrl.charAt(i))))
                id.append(fullUrl.charAt(i));
            else
                break;
        }
        return id.toString();
    }

    // Simple method to check the type of input
    private static boolean isInteger(String s) {
        // True for anything parseInt accepts, including a leading sign such as "-5"; empty or null
        // input gives false.
        try {
            Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return false;
        } catch (NullPointerException e) {
            return false;
        }
        // only got here if we didn't return false
        return true;
    }
}
