package cn.jiguang.service.report;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * Keeps channel reports for the push connection to send; the last one is stored.
 */
public class ChannelReporter {
    public static void report(Context context, JSONObject data) {
        SharedPreferences prefs = context.getSharedPreferences("jcore_report", Context.MODE_PRIVATE);
        prefs.edit().putString("last_report", data.toString()).apply();
    }
}
