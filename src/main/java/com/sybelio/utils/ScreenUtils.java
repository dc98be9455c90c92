/*
 * Holds display metrics in static fields shared by the whole process, and in each instance a
 * snapshot of device and network details taken once by the constructor. readScreenMetrics fills
 * width, height and density only while a dimension is still zero, so the first activity passed to
 * an init method or the Activity constructor fixes them unless setScreenSize replaces the size.
 * collectDeviceInfo gathers the instance fields from Build, the telephony and connectivity
 * services and DeviceIdUtils. Many getters are aliases over the same few fields. toJson and
 * toString render the snapshot.
 */
package com.sybelio.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class ScreenUtils {

	/**
	 * Zero means "not read yet"; readScreenMetrics, toJson and toString all test for it.
	 */
	private static int screenWidth = 0;
	private static int screenHeight = 0;
	private static float screenDensity = 0.0f;
	
	/**
	 * Set once by collectDeviceInfo; they stay null when the constructor receives a null argument.
	 */
	private String osVersion;
	private String networkOperator;
	private String networkType;
	private String deviceModel;
	private String deviceId;
	private String macAddress;
	private String subscriberId;
	private String ipAddress;
	private String appUid;
	private String manufacturer;
	private String sdkVersion;

	/**
	 * Replaces width and height but leaves density; once both are non-zero, readScreenMetrics no
	 * longer overwrites them.
	 */
	public static void setScreenSize(int width, int height) {
		screenHeight = height;
		screenWidth = width;
	}
	
	public static void initScreenMetrics(Activity activity) {
		readScreenMetrics(activity);
	}
	
	public String getNetworkOperator() {
		return networkOperator;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	/**
	 * Filled from getLine1Number; stays null if an earlier step of collectDeviceInfo's try block
	 * throws.
	 */
	private String phoneNumber;

	public String getNetworkType() {
		return networkType;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static float getScreenDensity() {
		return screenDensity;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getSubscriberId() {
		return subscriberId;
	}
	
	public String getAppUid() {
		return this.appUid;
	}

    public String getIpAddress() {
        return ipAddress;
    }

	/**
	 * getUuid and getUserKey both return appUid, the getPersistedUuid value, not the one from
	 * getOrCreateUuid.
	 */
	public String getUuid() {
		return appUid;
	}

	public String getUserKey() {
		return appUid;
	}

	/**
	 * getImei and getDeviceCode return deviceId, which holds getOrCreateUuid's result: a stored
	 * value, the IMEI or a random UUID.
	 */
	public String getImei() {
		return deviceId;
	}

	public String getDeviceCode() {
		return deviceId;
	}

	public String getSystemVersion() {
		return osVersion;
	}

	public String getSysVersion() {
		return osVersion;
	}

	public String getModel() {
		return deviceModel;
	}

	private long recordStartTime;

	/** Marks the moment the microphone started recording. */
	public void onRecordStarted() {
		recordStartTime = System.currentTimeMillis();
	}

	public String getBrand() {
		return manufacturer;
	}

	public String getMobile() {
		return phoneNumber;
	}

	public String getTag() {
		return toString();
	}

	public String getIp() {
		return ipAddress;
	}

	public String getDeviceHardware() {
		return Build.HARDWARE;
	}

	public String getBrandName() {
		return manufacturer;
	}

	/** The last part of the app's device uuid, which tells this device's records apart. */
	public String getUserCodeSuffix() {
		// Keeps the last eight characters at most; a 36-character UUID gives substring(28), and a
		// 5-character value gives Math.max(0, -3) = 0, so the whole string.
		return appUid == null ? "" : appUid.substring(Math.max(0, appUid.length() - 8));
	}

	/**
	 * init, initScreen, setupScreen and initScreenMetrics all just call readScreenMetrics.
	 */
	public static void init(Activity activity) {
		readScreenMetrics(activity);
	}

	public static void initScreen(Activity activity) {
		readScreenMetrics(activity);
	}

	public static void setupScreen(Activity activity) {
		readScreenMetrics(activity);
	}

	public static float getDensity() {
		return screenDensity;
	}

	/** Reads the screen metrics and gives the status bar the app's light colour with dark icons. */
	public static void initStatusBar(Activity activity) {
		readScreenMetrics(activity);
		// The light-status-bar flag needs API 23, so on older versions neither the colour nor the
		// flag is set.
		if (Build.VERSION.SDK_INT >= 23) {
			activity.getWindow().setStatusBarColor(android.graphics.Color.WHITE);
			activity.getWindow().getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
	}

    /**
     * Keys map a to deviceId, b to operator, c to network type, d to OS version, e to model, f to
     * MAC, g to subscriber ID, j to IP and k to appUid. A null field is left out, because
     * JSONObject.put with null removes the key. Key h, such as "1080X1920" (width first), appears
     * only when both dimensions are known.
     */
    public JSONObject toJson() {
        JSONObject o = null;
        try {
            o = new JSONObject();
            o.put("a", deviceId);
            o.put("b", networkOperator);
            o.put("c", networkType);
            o.put("d", osVersion);
            o.put("e", deviceModel);
            o.put("f", macAddress);
            o.put("g", subscriberId);

            if (screenHeight > 0 && screenWidth > 0) {
                o.put("h", screenWidth + "X" + screenHeight);
            }

            o.put("j", ipAddress);
            o.put("k", appUid);
        } catch (JSONException e) {
            e.printStackTrace();
            o = null;
        }
        return o;
    }

	/**
	 * Gathers device info but no screen metrics; a null context leaves every instance field null.
	 */
	public ScreenUtils(Context context) {
		if (null != context) {
			collectDeviceInfo(context.getApplicationContext());
		}
	}
	
	public ScreenUtils(Activity activity) {
		if (null != activity) {
			collectDeviceInfo(activity.getApplicationContext());
			readScreenMetrics(activity);
		}
	}

	/**
	 * 获取机器内网ip地址
	 * 
	 * @param ctx
	 */
	private static String getLocalIpAddress(Context ctx) {
		String ip = "127.0.0.1";
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (inetAddress instanceof Inet4Address) {
						if (!inetAddress.isLoopbackAddress()) {
							return inetAddress.getHostAddress().toString();
						}
					}
				}
			}
		} catch (Exception e) {
			return "127.0.0.1";
		}
		return ip;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Android Version=").append(osVersion).append('\n')
				.append("operator=").append(networkOperator).append('\n')
				.append("network=").append(networkType).append('\n')
				.append("device name=").append(deviceModel).append('\n')
				.append("MAC Address=").append(macAddress).append('\n')
				.append("IMSI=").append(subscriberId).append('\n')
				.append("IMEI=").append(deviceId);

		// Prints height first, for example "1920X1080", whereas toJson puts width first.
		if (screenHeight > 0 && screenWidth > 0) {
			sb.append("\nresolution = " + screenHeight + "X" + screenWidth);
		}
		sb.append("\nip=" + this.ipAddress);
		sb.append("\nappuid=" + this.appUid);

		return sb.toString();
	}

	private void collectDeviceInfo(final Context context) {
		osVersion = Build.VERSION.RELEASE;
		// getOrCreateUuid may also write Settings, the file and preferences as a side effect.
		deviceId = DeviceIdUtils.getOrCreateUuid();
		deviceModel = Build.MODEL;
		manufacturer = Build.MANUFACTURER;
		sdkVersion = Build.VERSION.SDK;
		try {
			TelephonyManager telMgr = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			networkOperator = telMgr.getNetworkOperatorName();
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			networkType = info.getTypeName();
			// For any network other than Wi-Fi, the type name is replaced by the lower-cased extra
			// info of the active network.
			if (!networkType.equalsIgnoreCase("wifi")) {
				networkType = info.getExtraInfo().toLowerCase();
			}
			subscriberId = telMgr.getSubscriberId();
			phoneNumber = telMgr.getLine1Number();
		} catch (Exception e) {
			networkType = "";
		}
		// These lookups run whether or not the telephony block failed.
		macAddress = DeviceIdUtils.getMacAddress();
		ipAddress = getLocalIpAddress(context);
		appUid = DeviceIdUtils.getPersistedUuid();
	}

	private static void readScreenMetrics(Activity activity) {
		// Runs only while either dimension is zero, so later activities, even after a rotation,
		// keep the first values read.
		if (screenWidth == 0 || screenHeight == 0) {
			WindowManager wm = activity.getWindowManager();
			Display display = wm.getDefaultDisplay();
			DisplayMetrics dm = new DisplayMetrics();
			// The size comes from Display.getWidth and getHeight, while density comes from the
			// DisplayMetrics filled from the same default display.
			Display display1 = activity.getWindowManager().getDefaultDisplay();
			display1.getMetrics(dm);
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
			screenDensity = dm.density;
		}
	}
}
