package cn.jiguang.service.session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The session's stored values: the secret key of the current session and whether a channel
 * report still has to be sent.
 */
public class SessionKeys {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jcore_session", Context.MODE_PRIVATE);
    }

    public static String getSecretKey(Context context) {
        return prefs(context).getString("secret_key", "");
    }

    public static void setSecretKey(Context context, String key) {
        prefs(context).edit().putString("secret_key", key).apply();
    }

    public static boolean isReportPending(Context context) {
        return prefs(context).getBoolean("report_pending", true);
    }

    public static void setReportPending(Context context, boolean pending) {
        prefs(context).edit().putBoolean("report_pending", pending).apply();
    }
}
