// Stand-in for the JPush / JCore SDK internals (not served): values kept in the app's shared preferences.
package cn.jiguang.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsCache {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("cn.jiguang.prefs", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
