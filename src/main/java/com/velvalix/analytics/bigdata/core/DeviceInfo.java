package com.velvalix.analytics.bigdata.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The app's key for the log service (manifest meta-data "BIGDATA_APPKEY") and the token the service
 * gave it.
 */
public class DeviceInfo {
    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("bigdata", Context.MODE_PRIVATE);
    }

    public String getAppKey() {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("BIGDATA_APPKEY") != null) {
                return info.metaData.getString("BIGDATA_APPKEY");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "";
    }

    public String getStoredToken() {
        return prefs().getString("token", "");
    }

    public void saveToken(String token) {
        prefs().edit().putString("token", token).apply();
    }
}
