/*
 * Produces an identifier for the device by trying, in order, the Android ID, the telephony device
 * ID and the Wi-Fi MAC address, moving to the next source only while the result is null or equal
 * to placeholder. An exception from any source is printed and treated like a missing result, so
 * getDeviceId3 does not throw from these lookups, and it returns null or placeholder when every
 * source fails.
 */
package com.example.kingsunlibrary.EnAndDescryption;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 设备信息
 */
public class DeviceIdProvider {

    private Context appContext;

    private final String placeholder = "";

    public DeviceIdProvider(Context context) {
        // Holding the application context means keeping this object does not keep an activity
        // alive.
        appContext = context.getApplicationContext();
    }


    public String getDeviceId3() {

        String deviceId = placeholder;

        if (deviceId == null || placeholder.equals(deviceId)){
            try {
                deviceId = getAndroidId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //取不到android_id时采用电话id
        if (deviceId == null || placeholder.equals(deviceId)){
            try {
                deviceId = getTelephonyId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 如果不能通过上述方式获取到devicd_id，则取得wifi mac地址
        if (deviceId == null || placeholder.equals(deviceId)){
            try {
                deviceId = getWifiMac();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return deviceId;
    }


    private String getTelephonyId() {
        TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        // Needs the phone-state permission; a SecurityException, or a null service, ends in the
        // catch in getDeviceId3.
        return telephonyManager.getDeviceId();
    }

    private String getWifiMac() {
        // Needs the Wi-Fi state permission; a missing permission or service throws here and is
        // caught in getDeviceId3.
        WifiManager wifiMgr = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        return wifiInfo.getMacAddress();
    }

    /**
     * Android Id获取
     */
    private String getAndroidId(){
        String androidId = Settings.Secure.getString(appContext.getContentResolver(),Settings.Secure.ANDROID_ID);
        return androidId;
    }
}
