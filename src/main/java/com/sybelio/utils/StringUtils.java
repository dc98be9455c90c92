package com.sybelio.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URI;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

/**
 * Common helpers of the app: strings, sizes, app and device info, files' MD5.
 */
public class StringUtils {

	private static final String TAG = "StringUtils";
	private static final char[] HEX = "0123456789abcdef".toCharArray();

	protected StringUtils() {
	}

	// ---- strings ----

	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}

	public static boolean isEmpty(Object[] array) {
		return array == null || array.length == 0;
	}

	public static boolean isNotEmpty(CharSequence str) {
		return !isEmpty(str);
	}

	public static boolean isStringEmpty(String str) {
		return isEmpty(str);
	}

	public static boolean isEmptyArray(Object[] array) {
		return isEmpty(array);
	}

	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isEqual(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public static boolean isEquals(String a, String b) {
		return isEqual(a, b);
	}

	public static boolean equals(String a, String b) {
		return isEqual(a, b);
	}

	public static boolean isStringEquals(String a, String b) {
		return isEqual(a, b);
	}

	public static boolean isSameString(String a, String b) {
		return isEqual(a, b);
	}

	public static boolean isSame(String a, String b) {
		return isEqual(a, b);
	}

	public static boolean equalsString(String a, String b) {
		return isEqual(a, b);
	}

	/** A null string counts as the empty one. */
	public static boolean equalsWithDefault(String a, String b) {
		return emptyIfNull(a).equals(emptyIfNull(b));
	}

	public static boolean equalsIgnoreCase(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	public static boolean contains(String str, String part) {
		return str != null && part != null && str.contains(part);
	}

	public static String emptyIfNull(String str) {
		return str == null ? "" : str;
	}

	public static String valueOf(Object value) {
		return value == null ? "" : String.valueOf(value);
	}

	public static String quote(String str) {
		return "\"" + emptyIfNull(str).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	/** Escapes a value for a JavaScript string literal in single quotes. */
	public static String escapeJs(String str) {
		if (str == null) {
			return "''";
		}
		StringBuilder sb = new StringBuilder("'");
		for (char c : str.toCharArray()) {
			switch (c) {
			case '\'': sb.append("\\'"); break;
			case '\\': sb.append("\\\\"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\u2028': sb.append("\\u2028"); break;
			case '\u2029': sb.append("\\u2029"); break;
			default: sb.append(c);
			}
		}
		return sb.append('\'').toString();
	}

	public static boolean isUrl(String str) {
		return str != null && Pattern.compile("^(https?|ftp)://[^\\s]+$", Pattern.CASE_INSENSITIVE).matcher(str.trim()).matches();
	}

	public static String getHost(String url) {
		try {
			String host = new URI(url).getHost();
			return host == null ? "" : host;
		} catch (Exception e) {
			return "";
		}
	}

	/** The cookie domain of a url: its host without the first label (".example.com"), or the host itself. */
	public static String getCookieDomain(String url) {
		String host = getHost(url);
		int dot = host.indexOf('.');
		if (dot > 0 && host.indexOf('.', dot + 1) > 0 && !Character.isDigit(host.charAt(host.length() - 1))) {
			return host.substring(dot);
		}
		return host;
	}

	public static void logUrl(String url) {
		Log.d(TAG, "url: " + url);
	}

	public static boolean containsEmoji(String str) {
		if (str == null) {
			return false;
		}
		for (int i = 0; i < str.length(); i++) {
			int type = Character.getType(str.charAt(i));
			if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
				return true;
			}
		}
		return false;
	}

	public static String encodeForReport(String str) {
		try {
			return java.net.URLEncoder.encode(emptyIfNull(str), "UTF-8");
		} catch (Exception e) {
			return emptyIfNull(str);
		}
	}

	public static String getStackTraceString(Throwable t) {
		if (t == null) {
			return "";
		}
		StringWriter sw = new StringWriter();
		t.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}

	// ---- digests ----

	public static String toHex(byte[] bytes) {
		char[] out = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++) {
			out[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
			out[i * 2 + 1] = HEX[bytes[i] & 0xf];
		}
		return new String(out);
	}

	/** MD5 of a string (UTF-8), lower-case hex. */
	public static String digest(String str) {
		try {
			return toHex(MessageDigest.getInstance("MD5").digest(emptyIfNull(str).getBytes("UTF-8")));
		} catch (Exception e) {
			return "";
		}
	}

	public static String hashName(String str) {
		return digest(str);
	}

	/** MD5 of a stream's content, lower-case hex; the stream is closed. */
	public static String getMd5(InputStream in) {
		if (in == null) {
			return null;
		}
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				md.update(buf, 0, n);
			}
			return toHex(md.digest());
		} catch (Exception e) {
			return null;
		} finally {
			try {
				in.close();
			} catch (IOException ignored) {
			}
		}
	}

	public static String getFileMd5(String path) {
		try {
			return getMd5(new FileInputStream(path));
		} catch (IOException e) {
			return null;
		}
	}

	public static boolean checkFileMd5(String path, String md5) {
		String fileMd5 = getFileMd5(path);
		return fileMd5 != null && md5 != null && fileMd5.equalsIgnoreCase(md5);
	}

	public static boolean checkMd5(String path, String md5) {
		return checkFileMd5(path, md5);
	}

	public static boolean isFileMd5Match(String path, String md5) {
		return checkFileMd5(path, md5);
	}

	public static byte[] gzipCompress(String text) {
		try {
			return gzipCompress(emptyIfNull(text).getBytes("UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			return new byte[0];
		}
	}

	public static byte[] gzipCompress(byte[] data) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			GZIPOutputStream gz = new GZIPOutputStream(out);
			gz.write(data);
			gz.close();
		} catch (IOException e) {
			return data;
		}
		return out.toByteArray();
	}

	// ---- names and times ----

	public static String uniqueFileName() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	public static String createFileName() {
		return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
	}

	public static String generateFileName() {
		return createFileName();
	}

	public static String getTimeString() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}

	public static String getFormattedTime() {
		return getTimeString();
	}

	public static String getCurrentTimeString() {
		return new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
	}

	public static String getTimestamp() {
		return String.valueOf(System.currentTimeMillis());
	}

	/** Whether two date strings in the same format stand for the same day (their first 10 characters). */
	public static boolean isSameDate(String a, String b) {
		if (a == null || b == null) {
			return false;
		}
		return a.substring(0, Math.min(10, a.length())).equals(b.substring(0, Math.min(10, b.length())));
	}

	// ---- sizes ----

	private static float density() {
		return Resources.getSystem().getDisplayMetrics().density;
	}

	public static int dip2px(float dp) {
		return (int) (dp * density() + 0.5f);
	}

	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dpToPx(float dp) {
		return dip2px(dp);
	}

	public static int dpToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int dp2px(float dp) {
		return dip2px(dp);
	}

	public static int dp2px(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int dipToPx(float dp) {
		return dip2px(dp);
	}

	public static int dipToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int dipToPixel(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int toPixelSize(float dp) {
		return dip2px(dp);
	}

	/** Scales a size given for a 360dp-wide screen to this screen's width. */
	public static int scaleSize(int size) {
		int width = Resources.getSystem().getDisplayMetrics().widthPixels;
		float widthDp = width / density();
		return (int) (size * widthDp / 360f + 0.5f);
	}

	public static float pxToDip(Context context, float px) {
		return px / context.getResources().getDisplayMetrics().density;
	}

	// ---- views ----

	public static boolean needsSoftwareLayer() {
		return Build.VERSION.SDK_INT < 19;
	}

	public static void setLayerType(View view, int layerType) {
		view.setLayerType(layerType, null);
	}

	public static Bitmap decodeBitmapFile(String path) {
		return BitmapFactory.decodeFile(path);
	}

	public static Bitmap decodeBitmap(String path) {
		return decodeBitmapFile(path);
	}

	public static AlertDialog createSslErrorDialog(Context context, DialogInterface.OnClickListener onCancel,
			DialogInterface.OnClickListener onContinue) {
		return new AlertDialog.Builder(context).setMessage("SSL certificate error")
				.setPositiveButton(android.R.string.ok, onContinue)
				.setNegativeButton(android.R.string.cancel, onCancel).create();
	}

	/** Puts a launcher shortcut to the class on the home screen (once, on the first run). */
	public static void addShortcut(Activity activity, Class<?> cls, String name, int iconRes, boolean firstTime) {
		if (!firstTime) {
			return;
		}
		Intent launch = new Intent(activity, cls);
		launch.setAction(Intent.ACTION_MAIN);
		launch.addCategory(Intent.CATEGORY_LAUNCHER);
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
		shortcut.putExtra("duplicate", false);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(activity, iconRes));
		activity.sendBroadcast(shortcut);
	}

	public static String getPathFromUri(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(0);
			}
		} catch (Exception e) {
			Log.w(TAG, "getPathFromUri", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return uri.getPath();
	}

	// ---- app ----

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}

	public static String getVersionName(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	public static String getAppVersionName(Context context) {
		return getVersionName(context);
	}

	public static String getAppVersion(Context context) {
		return getVersionName(context);
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	public static int getAppVersionCode(Context context) {
		return getVersionCode(context);
	}

	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get(key) != null) {
				return String.valueOf(info.metaData.get(key));
			}
		} catch (Exception e) {
			Log.w(TAG, "getMetaData " + key, e);
		}
		return "";
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		if (isEmpty(packageName)) {
			return false;
		}
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static String getCurrentProcessName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am != null && am.getRunningAppProcesses() != null) {
			for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
				if (info.pid == pid) {
					return info.processName;
				}
			}
		}
		return context.getPackageName();
	}

	public static boolean isAppOnForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null || am.getRunningAppProcesses() == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
			if (info.processName.equals(context.getPackageName())) {
				return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}

	// ---- device ----

	public static String getCpuAbi() {
		return Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
	}

	public static String getCpuName() {
		String line = readFirstLine("/proc/cpuinfo", "Hardware");
		return line == null ? Build.HARDWARE : line;
	}

	public static int getCpuCoreCount() {
		return Runtime.getRuntime().availableProcessors();
	}

	public static String getCpuMaxFrequency() {
		return emptyIfNull(readFirstLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", null));
	}

	public static String getCpuMinFrequency() {
		return emptyIfNull(readFirstLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq", null));
	}

	/** The first line of a file (starting with prefix, when given; then its value after ':'). */
	private static String readFirstLine(String path, String prefix) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(path));
			String line;
			while ((line = reader.readLine()) != null) {
				if (prefix == null) {
					return line.trim();
				}
				if (line.startsWith(prefix) && line.indexOf(':') > 0) {
					return line.substring(line.indexOf(':') + 1).trim();
				}
			}
		} catch (IOException ignored) {
		} finally {
			IOUtils.closeQuietly(reader);
		}
		return null;
	}

	public static long getTotalMemory(Context context) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
		return info.totalMem;
	}

	public static long getAvailableMemory(Context context) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
		return info.availMem;
	}

	public static String getWifiInfo(Context context) {
		try {
			WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wm == null ? null : wm.getConnectionInfo();
			return info == null ? "" : info.getSSID() + "/" + info.getRssi() + "/" + info.getLinkSpeed();
		} catch (Exception e) {
			return "";
		}
	}

	private static long available(File dir) {
		try {
			StatFs fs = new StatFs(dir.getPath());
			return fs.getAvailableBlocksLong() * fs.getBlockSizeLong();
		} catch (Exception e) {
			return dir.getUsableSpace();
		}
	}

	private static long total(File dir) {
		try {
			StatFs fs = new StatFs(dir.getPath());
			return fs.getBlockCountLong() * fs.getBlockSizeLong();
		} catch (Exception e) {
			return dir.getTotalSpace();
		}
	}

	private static boolean sdMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** Free bytes of the external storage, or of the internal one when no SD card is mounted. */
	public static long getAvailableStorageSize() {
		return sdMounted() ? getAvailableExternalSize() : getAvailableInternalSize();
	}

	public static long getAvailableStorage() {
		return getAvailableStorageSize();
	}

	public static long getAvailableSpace() {
		return getAvailableStorageSize();
	}

	public static long getSdAvailableSize() {
		return getSdCardAvailableSize();
	}

	public static long getSdCardAvailableSize() {
		return sdMounted() ? available(Environment.getExternalStorageDirectory()) : 0;
	}

	public static long getAvailableExternalSize() {
		return getSdCardAvailableSize();
	}

	public static long getAvailableInternalSize() {
		return available(Environment.getDataDirectory());
	}

	public static long getPhoneAvailableSize() {
		return getAvailableInternalSize();
	}

	public static long getTotalStorage() {
		return sdMounted() ? total(Environment.getExternalStorageDirectory()) : total(Environment.getDataDirectory());
	}

	public static long getTotalSpace() {
		return getTotalStorage();
	}
}
