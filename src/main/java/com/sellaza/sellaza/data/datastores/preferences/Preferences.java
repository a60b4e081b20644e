/*
 * Keeps app settings and session values in one private SharedPreferences file, reached through
 * static typed load and save helpers keyed by the string constants below. register must be called
 * first: every helper dereferences the static field it assigns, so an earlier call throws
 * NullPointerException. Each save, delete and clear goes through apply(), which updates the
 * in-memory map at once and writes to disk in the background. The load overloads without a default
 * return false, 0 or null for a missing key.
 */
package com.sellaza.sellaza.data.datastores.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    static String SHARED_PREFERENCES = "com.sellaza.sellaza";
    /**
     * Null until register runs, and shared by every helper below.
     */
    private static SharedPreferences sharedPreferences;

    public static String ONBOARDING_POINT = "onboarding_point";
    public static String USER_TOKEN = "access_token";
    public static String REFRESH_TOKEN = "refresh_token";
    public static String TIME_LAST_INTERSTITIAL_AD_PRINT = "time_last_interstitial_ad_print";
    public static String APP_IS_IN_BACKGROUND = "app_is_in_background";
    public static String TIME_LAST_REFRESH_LOCATION = "time_last_refresh_location";

    public static String NO_MOMENTS_PUBLISHED = "no_moments_published";
    /**
     * Stored values are found by the key string, not the constant name, so changing a string such
     * as this one, or those of INBOX_NAME and INBOX_AUTH_URL, leaves values saved under the old
     * key unread.
     */
    public static String NOT_FRESH_START = "fresh_start";

    public static String FEED_DISTANCE_PREF = "feed_distance_pref";
    public static String SEARCH_RADIUS_KM = "search_radius_km";
    public static String FEED_LOCATION_PREF = "feed_location_pref";
    public static String INBOX_NAME = "pusher_subs_url";
    public static String INBOX_AUTH_URL = "pusher_auth_url";
    public static String FEED_FILTER_PREFERENCE = "feed_filter_preference";
    public static String NEED_REFRESH_DYNAMIC_DASHBOARD = "need_refresh_dynamic_dashboard";
    public static String NEED_REFRESH_UNIFIED_FEED = "need_refresh_unified_feed";
    public static String CHAT_SORT_PREF = "chat_sort_pref";

    public static String HIDE_BETTERLUCK_DIALOG = "better_luck_dialog";
    public static String USER_ID = "userId";
    public static String USER_EMAIL = "userEmail";
    public static String USER_EMAIL_TOKEN = "userEmailToken";
    public static String LAST_LOCATION_UPDATE = "last_location_update";
    public static String LAST_LOCATION_LONGITUDE = "last_location_longitude";
    public static String LAST_LOCATION_LATITUDE = "last_location_latitude";
    public static String TIME_BONUS_WITHOUT_ADS = "time_bonus_without_ads";
    public static String INSTALL_REFERRER = "install_referrer";

    public static void register(Context context) {
        // MODE_PRIVATE limits the file to this app, and calling register again with any Context
        // opens the same named file.
        sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES,Context.MODE_PRIVATE);
    }

    public static boolean loadBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }


    public static boolean loadBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * A null Boolean is unboxed for putBoolean and throws NullPointerException.
     */
    public static void saveBoolean(String key, Boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public static int loadInt(String key) {
        // Like the other getters, this throws ClassCastException if the key was last saved with
        // another type, for example a value written by saveLong.
        return sharedPreferences.getInt(key,0);
    }
    public static int loadInt(String key, int defValue) {
        return sharedPreferences.getInt(key,defValue);
    }
    public static void saveLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }
    public static long loadLong(String key) {
        return sharedPreferences.getLong(key,0);
    }
    public static long loadLong(String key, long defValue) {
        return sharedPreferences.getLong(key,defValue);
    }
    public static void saveInt(String key, int value) {
        sharedPreferences.edit().putInt(key,value).apply();
    }

    public static String loadString(String key) {
        return sharedPreferences.getString(key,null);
    }

    public static String loadString(String key, String defValue) {
        return sharedPreferences.getString(key,defValue);
    }

    public static void saveString(String key, String value) {
        // As SharedPreferences defines it, a null value removes the key, so a later loadString
        // returns null or the given default.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static void clear() {
        sharedPreferences.edit().clear().apply();
    }

    public static void delete(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

}
