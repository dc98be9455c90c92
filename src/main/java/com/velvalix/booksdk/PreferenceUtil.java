package com.velvalix.booksdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The book SDK's stored settings: tokens, last read pages and view options.
 */
public class PreferenceUtil {
    private static final String NAME = "rj_book_sdk";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getSharePref(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static boolean getSharePref(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static int getSharePref(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }

    public static long getSharePref(Context context, String key, long def) {
        return prefs(context).getLong(key, def);
    }

    public static void setSharePref(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setSharePref(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void setSharePref(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setSharePref(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    /** The access token of a user, "" when there is none. */
    public static String getToken(Context context, String userId) {
        return getSharePref(context, userId + "token", "");
    }

    public static void saveToken(Context context, String userId, String token, long expireTime) {
        prefs(context).edit().putString(userId + "token", token).putLong(userId + "active_token", expireTime).apply();
    }

    public static String getUserId(Context context, String key) {
        return getSharePref(context, key, "");
    }

    public static int getLastRead(Context context, String bookId) {
        return getSharePref(context, "last_read_" + bookId, 0);
    }

    public static void saveLastRead(Context context, String bookId, int page) {
        setSharePref(context, "last_read_" + bookId, page);
    }
}
