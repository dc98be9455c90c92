/*
 * Derives device identifiers from the telephony and Wi-Fi services and keeps one installation
 * identifier mirrored in three stores: a Settings.System entry, a hidden file on external storage
 * and app preferences. getOrCreateUuid reads those stores in a fixed order, takes the first
 * non-empty value and copies it into the other two. If all three are empty it falls back to the
 * IMEI and then to a random UUID, written to all three stores. getPersistedUuid is separate: it
 * keeps its own random value under another preference key and touches neither Settings nor the
 * file.
 */
package com.sybelio.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.sybelio.logcore.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;

/**
 * A utility for device-related information.
 */
public final class DeviceIdUtils {

	/**
	 * Both identifiers share the PREFS_DEVICE_INFO preference file: KEY_DEVICE_ID holds the
	 * mirrored value from getOrCreateUuid, and KEY_UUID holds the independent one from
	 * getPersistedUuid.
	 */
	public static final String PREFS_DEVICE_INFO = "device_info";
	public static final String KEY_DEVICE_ID = "device_id";
	public static final String KEY_UUID = "uuid";

    /**
     * The file path is assembled as external root, then CONFIG_DIR_PATH, then a dot plus
     * CONFIG_FILE_NAME, so the file name starts with a dot; SETTINGS_KEY_UUID names the
     * Settings.System entry.
     */
    private static final String CONFIG_DIR_PATH = ".systemconfig/global";
    private static final String SETTINGS_KEY_UUID = "android_17zuoye_setting";
    private static final String CONFIG_FILE_NAME = "so";

	/**
	 * Retrieve the handset IMEI (International Mobile Equipment Identity) for
	 * the phone.
	 * 
	 * @return The IMEI of the handset or an empty string if no IMEI could be
	 *         retrieved or it starts with "000".
	 */
	public static String getImei() {
		// Starting empty means every failure path returns "" rather than null.
		String imei = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) ApplicationContextHolder.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
            // An empty ID, or one whose first three characters are "000", counts as no IMEI; an ID
            // shorter than three characters makes substring throw, and the catch turns that into
            // "" as well.
            if (StringUtils.isEmpty(imei) || imei.substring(0, 3).equals("000")) {
                imei = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            imei = "";
        }
		return imei;
	}

	/**
	 * Retrieve the MAC address of the current Wi-Fi connection.
	 * 
	 * @return The MAC address or an empty string if none could be retrieved
	 *         or the permission to access the Wi-Fi state is missing.
	 */
	public static String getMacAddress() {

        WifiInfo wis = null;
        try {
            // Without ACCESS_WIFI_STATE the lookup is skipped and wis stays null, which yields ""
            // below.
            if (ApplicationContextHolder.getAppContext().checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE") == PackageManager.PERMISSION_GRANTED) {
                WifiManager wifiManager = (WifiManager) ApplicationContextHolder.getAppContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiManager == null) {
                    wis = null;
                } else {
                    wis = wifiManager.getConnectionInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a missing WifiInfo becomes ""; otherwise whatever the connection info reports is
        // returned unchanged.
        String mac_address = wis != null ? wis.getMacAddress() : "";
        return mac_address;
	}

    /**
     * UUID生成策略按以下顺序：
     * 1. 从Settings里读取UUID， 如果不为空则写入SD卡和Preferences后返回
     * 2. 从SD卡上读取UUID文件， 如果不为空则写入Settings和Preferences后返回
     * 3. 从Preferences里读取UUID， 如果不为空则写入Settings和SD卡后返回
     * 4. 使用IMEI作为UUID， 如果IMEI不为空则写入三处地方（Settings， SD卡， Preference）后返回
     * 5. 否则使用随机UUID字符串， 同样写入三处地方（Settings， SD卡， Preference）
     */
    public static String getOrCreateUuid() {
        String settingUuid = "";
        try {
            try {
                // A failed Settings read leaves settingUuid empty, so the search falls through to
                // the file instead of aborting.
                settingUuid = android.provider.Settings.System.getString(ApplicationContextHolder.getAppContext().getContentResolver(), SETTINGS_KEY_UUID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String sdUuid;
            // Settings is checked first, and whichever store answers is copied into the other two
            // so that later calls agree. For example, if only preferences hold "abc", both
            // Settings and the file miss, then "abc" is written to Settings and the file, and the
            // next call is answered by Settings.
            if (!StringUtils.isEmpty(settingUuid)) {
                writeToExternalStorage(settingUuid);
                writeToPreferences(settingUuid);
                return settingUuid;
            } else {
                sdUuid = readFromExternalStorage();
                if (!StringUtils.isEmpty(sdUuid)) {
                    writeToSettings(sdUuid);
                    writeToPreferences(sdUuid);
                    return sdUuid;
                }
            }
            String prefsUuid = readFromPreferences();
            if (!StringUtils.isEmpty(prefsUuid)) {
                writeToSettings(prefsUuid);
                writeToExternalStorage(prefsUuid);
                return prefsUuid;
            }
            // The IMEI becomes the identifier only when none of the three stores holds a value.
            String imeiUuid = DeviceIdUtils.getImei();
            if (!StringUtils.isEmpty(imeiUuid)) {
                saveUuid(imeiUuid);
                return imeiUuid;
            }
            String randomUuid = UUID.randomUUID().toString();
            saveUuid(randomUuid);
            return randomUuid;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Writes in the order Settings, file, preferences; the first two writers catch their own
     * exceptions, so a failure in either does not stop the later writes.
     */
    private static void saveUuid(String uuid) {
        writeToSettings(uuid);
        writeToExternalStorage(uuid);
        writeToPreferences(uuid);
    }

    private static void writeToSettings(String uuid) {
        // The value is written only when WRITE_SETTINGS is granted; otherwise it is logged and
        // skipped, so Settings can stay empty while the other two stores hold the value.
        int grant = ApplicationContextHolder.getAppContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_SETTINGS);
        try {
            Logger2.error("UUID", "grant------->" + grant);
            Logger2.error("UUID", "value------->" + uuid);
            if (grant == PackageManager.PERMISSION_GRANTED) {
                android.provider.Settings.System.putString(ApplicationContextHolder.getAppContext().getContentResolver(), SETTINGS_KEY_UUID, uuid);
            }
        } catch (Exception e) {
            Logger2.error("UUID", "e------->" + e);
            e.printStackTrace();
        }

    }

    private static void writeToExternalStorage(String uuid) {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String basePath = Environment.getExternalStorageDirectory().getPath() + File.separator + CONFIG_DIR_PATH;
                File path = new File(basePath);
                if (!path.exists()) {
                    path.mkdirs();
                }
                File file = new File(basePath + File.separator + "." + CONFIG_FILE_NAME);
                // Only a missing file is written: an existing file keeps its contents even when
                // uuid differs.
                if (!file.exists()) {
                    file.createNewFile();
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    fileOutputStream.write(uuid.getBytes("UTF-8"));
                    fileOutputStream.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String readFromExternalStorage() {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String basePath = Environment.getExternalStorageDirectory().getPath() + File.separator + CONFIG_DIR_PATH + File.separator + "." + CONFIG_FILE_NAME;
                File file = new File(basePath);
                if (file.exists()) {
                    FileInputStream inputStream = new FileInputStream(file);
                    // The buffer is sized from available() and the file is read in a single call,
                    // then decoded as UTF-8 to match the writer.
                    byte[] buffer = new byte[inputStream.available()];
                    inputStream.read(buffer);
                    return new String(buffer, 0, buffer.length, "UTF-8");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unmounted storage, a missing file or any exception all give "".
        return "";
    }

    private static String readFromPreferences() {
        String uuid = PreferenceUtils.getString(PREFS_DEVICE_INFO, KEY_DEVICE_ID, "");
        // Turns a null or empty preference into "".
        if (StringUtils.isEmpty(uuid))
            uuid = "";
        return uuid;
    }

    private static void writeToPreferences(String uuid) {
        PreferenceUtils.putString(PREFS_DEVICE_INFO, KEY_DEVICE_ID, uuid);
    }

	/**
	 * Generates a random identifier once, stores it under KEY_UUID, and returns that stored value
	 * on every later call; it is never copied to Settings or the file.
	 */
	public static String getPersistedUuid() {
		String uuid = PreferenceUtils.getString(PREFS_DEVICE_INFO, KEY_UUID, "");
		if (StringUtils.isEmpty(uuid)) {
			uuid = UUID.randomUUID().toString();
			PreferenceUtils.putString(PREFS_DEVICE_INFO, KEY_UUID, uuid);
		}

		return uuid;
	}
}
