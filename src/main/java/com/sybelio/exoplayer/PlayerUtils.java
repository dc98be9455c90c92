/*
 * Stateless static helpers used around playback: time text, network and Context checks, unit
 * conversion, URL-based format detection and a small int store. The preference methods all address
 * the file named by PREFS_NAME, so what saveInt writes is what loadInt reads and clearPref resets.
 */
package com.sybelio.exoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import java.util.Formatter;
import java.util.Locale;

public class PlayerUtils {
    public static final String PREFS_NAME = "sp_exoplayer_model";

    /**
     * 时间进度转换
     *
     * @param time 时间/ms
     * @return 时间字符串
     */
    public static String formatTime(int time) {
        // Zero, negative and full-day-or-longer values all show as 00:00. For example, 3725000 ms
        // gives 3725 s, which is hours 1, minutes 2 and seconds 5, so the result is "1:02:05";
        // 65000 ms has no hours and gives "01:05".
        if (time <= 0 || time >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }

        int second = time / 1000;
        int seconds = second % 60;
        int minutes = second / 60 % 60;
        int hours = second / 3600;

        StringBuilder sb = new StringBuilder();
        Formatter formatter = new Formatter(sb, Locale.getDefault());
        return hours > 0 ?
                formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * 判断当前是否为wifi状态
     *
     * @param context 上下文
     * @return 是否处于wifi状态
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();
        // With no active network this returns false rather than failing.
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 获取Context对应的Activity对象
     *
     * @param context 上下文
     * @return Activity
     */
    public static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            // Unwraps nested ContextWrapper layers recursively until an Activity turns up; a chain
            // ending in any other Context returns null.
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static Activity getThemeActivity(Context context){
        if (context == null) return null;
        else if (context instanceof Activity) return (Activity) context;
        else if (context instanceof ContextThemeWrapper) return getThemeActivity(((ContextThemeWrapper) context).getBaseContext());
        return null;
    }

    /**
     * dp转换成px
     *
     */
    public static int dpToPx(final Context context, final float dp) {
        // Adding 0.5 before truncation rounds positive values to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 + 0.5, so 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // 0: DASH, 1: SmoothStreaming, 2: HLS, 3: 其他
    public static int getStreamType(String url){
        int streamType = 3;
        if (url != null) {
            // Checks run in this order and match substrings anywhere in the URL, so a URL holding
            // both ".mpd" and ".m3u8" gets type 0; a null or unmatched URL stays 3.
            if (url.contains(".mpd")) {
                streamType = 0;
            } else if (url.contains(".ism") || url.contains(".isml")) {
                streamType = 1;
            } else if (url.contains(".m3u8")) {
                streamType = 2;
            }
        }
        return streamType;
    }

    public static void saveInt(Context context, String key, int value) {
        SharedPreferences prefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int loadInt(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        // Keys that were never saved read as 0.
        return prefs.getInt(key, 0);
    }

    public static void clearPref(Context context, String key) {
        // A null or empty key wipes every entry in the file. Any other key is set to 0 rather than
        // removed, which loadInt cannot tell apart from a key that is absent.
        if (TextUtils.isEmpty(key)) {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .clear().commit();
        } else {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putInt(key, 0).commit();
        }

    }
}
