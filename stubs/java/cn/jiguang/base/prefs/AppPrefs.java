// Stand-in for the JPush / JCore SDK internals (not served): the core's stored strings (shared preferences) and report id. There is no report key
// here, so getEncryptedString gives nothing to report (null).
package cn.jiguang.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
    private static long reportId;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("cn.jiguang.app", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getEncryptedString(String plain) {
        return null;
    }

    public static synchronized long getReportId() {
        return ++reportId;
    }
}
