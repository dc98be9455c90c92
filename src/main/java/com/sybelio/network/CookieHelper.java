/*
 * Wraps the WebView CookieManager in static helpers that read, write and clear cookies for one
 * current domain, held in cookieDomain, or for a given URL. init creates both managers, and
 * getCookieManager calls init lazily with the application context, so any path through
 * getCookieManager also sets syncManager; syncCookies reads syncManager directly, so init must
 * have run before it. After a response, syncFromResponse points cookieDomain at the response host,
 * pulls Set-Cookie values out of the JSON-encoded headers with extractCookiesFromHeaders and
 * stores them through saveCookieMap, which also copies the domain's cookie string into
 * preferences. The three setters each sync after writing.
 */
package com.sybelio.network;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.sybelio.logcore.Logger2;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;

public final class CookieHelper {
	private static Logger2 logger = new Logger2("YrCookieManager");

	/**
	 * 管理cookie的对象
	 */
	private static CookieManager cookieManager;
	/**
	 * 同步cookie的对象，主要用于同步到硬盘，这样及时在内存中被清除，仍可以保存
	 */
	private static CookieSyncManager syncManager;

	private static final String VOXAUTH_COOKIE = "voxauth";
	private static final String SESSION_COOKIE = "va_sess";
	private static final String UID_COOKIE = "uid";
	private static final String COOKIE_DELIMITER = ";";

	/** 主域名后缀. cookie 放在带点的域名下以支持子域. */
	private static final String DOMAIN_SUFFIX = ".homework";
	/** 保存cookie的domain. */
	private static String cookieDomain = getCookieDomain();

	private static final String[] COOKIE_NAMES = { VOXAUTH_COOKIE, SESSION_COOKIE, UID_COOKIE };

	/**
	 * 获取cookie保存的domain，根据版本获取不同类型
	 *
	 * @return
	 */
	public static String getCookieDomain() {
		// The two branches differ only in the leading dot before the host; both keep the http
		// scheme.
		if (Build.VERSION.SDK_INT > 13) {
			return "http://.homework.example";
		} else {
			return "http://homework.example";
		}
	}

	/**
	 *
	 * 初始化YrCookieManager
	 *
	 * @param context
	 */
	public static void init(final Context context) {
		// CookieSyncManager.getInstance requires createInstance to have run first, so this order
		// must stay.
		CookieSyncManager.createInstance(context);
		cookieManager = CookieManager.getInstance();
		syncManager = CookieSyncManager.getInstance();
	}

	/**
	 * 从cookie字串中取出所有cookie的名字
	 */
	private static Vector<String> splitCookieNames(String cookieStr) {
		Vector<String> citeNames = null;
		if (!StringUtils.isEmpty(cookieStr)) {
			String[] cookies = cookieStr.split(COOKIE_DELIMITER);
			int cookieCount = cookies.length;
			for (int i = 0; i < cookieCount; i++) {
				cookies[i] = cookies[i].trim();
			}
			citeNames = new Vector<String>();
			for (int i = 0; i < cookieCount; i++) {
				if (!StringUtils.isEmpty(cookies[i]) && cookies[i].contains("=")) {
					citeNames.add(cookies[i].split("=")[0]);
				}
			}
			if (citeNames.isEmpty()) {
				citeNames = null;
			}
		}
		return citeNames;
	}

	/**
	 * 清除该URL相关的cookie
	 *
	 * @param rawURL
	 */
	private static void clearCookieByUrl(String rawURL) {
		Logger2.verbose("clearCookieByUrlInternal", "url = " + rawURL);
		if (!StringUtils.isEmpty(rawURL)) {
			String cookieStr = getCookieManager().getCookie(rawURL);
			Vector<String> citeNames = splitCookieNames(cookieStr);
			if (citeNames == null || citeNames.isEmpty()) {
				Logger2.verbose("clearCookieByUrlInternal", "cookie is null");
			} else {
				int cookieCount = citeNames.size();
				for (int i = 0; i < cookieCount; i++) {
					// Each name is overwritten with the value -1 on this URL rather than removed,
					// e.g. "uid=42; va_sess=abc" leads to setting "uid=-1" and then "va_sess=-1";
					// one sync follows after the loop.
					getCookieManager().setCookie(rawURL, citeNames.get(i) + "=-1");
				}

				syncManager.sync();
			}
		}
	}

	/**
	 * 清除所有相关的cookie
	 *
	 * @param indexUrl
	 */
	public static void clearCookies(String indexUrl) {
		String hostDomain = Uri.parse(indexUrl).getHost();
		String url = null;
		clearCookieByUrl(indexUrl);
		url = "http://." + hostDomain;
		clearCookieByUrl(url);
	}

	/**
	 * 同步该对象所管理的Cookies
	 */
	public static void syncCookies() {
		syncManager.sync();
	}

	/**
	 * 获取当前使用的Domain的Cookie信息
	 *
	 * @return
	 */
	public static String getCurrentCookie() {
		return getCookieManager().getCookie(cookieDomain);
	}

	/**
	 * 获取当前URL的Cookie信息
	 *
	 * @param url
	 * @return
	 */
	public static String getCookies(String url) {
		return getCookieByUrl(url);
	}

	public static String getCookieByUrl(String url) {
		return getCookieManager().getCookie(url);
	}

	/**
	 * 是否接受 cookie
	 * 
	 * @param flag
	 */
	public static void setAcceptCookie2(boolean flag) {
		getCookieManager().setAcceptCookie(flag);
	}

	/**
	 * 当前是否已经有自己专用的Cookie
	 *
	 * @return
	 */
	public static boolean hasCurrentCookie() {
		boolean hasCurrentCookie = false;
		// Only a null result counts as no cookie; the content of the string is not inspected.
		if (getCookieManager().getCookie(cookieDomain) != null) {
			hasCurrentCookie = true;
		}
		return hasCurrentCookie;
	}

	/**
	 * 退出清除所有cookie
	 */
	public static void clearAllCookies() {
		logger.info("clear cookie");
		logger.info("Cookie: " + getCurrentCookie());
		// Removes every cookie the manager holds, not only the current domain's, and no sync
		// follows.
		getCookieManager().removeAllCookie();
	}

	/**
	 * 从cookie中，获取指定key的值
	 *
	 * @param key
	 * @return
	 */
	public static String getCookieValue(String key, String cookie) {
		String cookieValue = null;

		if (StringUtils.isEmpty(key) || StringUtils.isEmpty(cookie)) {
			return cookieValue;
		}

		// Takes the first occurrence of key anywhere in the string and assumes one "=" follows it:
		// for "uid=42; va_sess=abc", key uid gives start 3, the next ";" at 6 and the value "42",
		// while va_sess gives start 15, no later ";" and the value "abc".
		if (cookie.contains(key)) {
			int startPosition = cookie.indexOf(key) + key.length();
			int endPosition = cookie.indexOf(COOKIE_DELIMITER, startPosition + 1);

			if (endPosition != -1) {
				cookieValue = cookie.substring(startPosition + 1, endPosition);
			} else {
				cookieValue = cookie.substring(startPosition + 1);
			}
		}

		Logger2.info("getCookieValueByKey() cookie = ", cookie);
		Logger2.info("getCookieValueByKey() " + key + " = ", cookieValue);
		return cookieValue;
	}

	/**
	 * 从cookie中，获取指定key的值
	 *
	 * @param key
	 * @return
	 */
	public static String getCurrentCookieValue(String key) {
		String cookieValue = null;

		// Null when the current domain has no cookie; otherwise the same scan as getCookieValue
		// runs on the current cookie string.
		if (!hasCurrentCookie()) {
			return cookieValue;
		}

		String cookie = getCurrentCookie();

		if (cookie.contains(key)) {
			int startPosition = cookie.indexOf(key) + key.length();
			int endPosition = cookie.indexOf(COOKIE_DELIMITER, startPosition + 1);

			if (endPosition != -1) {
				cookieValue = cookie.substring(startPosition + 1, endPosition);
			} else {
				cookieValue = cookie.substring(startPosition + 1);
			}
		}

		Logger2.info("getCookieValueByKey() cookie = ", cookie);
		Logger2.info("getCookieValueByKey() " + key + " = ", cookieValue);
		return cookieValue;

	}

	/**
	 * 设置当前cookie
	 * 
	 * @param key
	 */
	public static void setCurrentCookieValue(String key, String value) {
		// Writes "key=value" under the current domain and syncs; a null value is written as the
		// text "null".
		getCookieManager().setCookie(cookieDomain, key + "=" + value);
		Logger2.info("setCookieValueByKey() " + key + " = ", value);
		syncCookies();
	}

	/**
	 * 添加当前key
	 * 
	 * @param cookie
	 */
	public static void setCurrentCookie(String cookie) {
		getCookieManager().setCookie(cookieDomain, cookie);
		Logger2.info("setCookieValue() cookie = ", cookie);
		syncCookies();
	}

	/**
	 * 添加制定url的cookie
	 * 
	 * @param url
	 * @param cookie
	 */
	public static void setCookieForUrl(String url, String cookie) {
		getCookieManager().setCookie(url, cookie);
		Logger2.info("setCookieValue() cookie = ", cookie);
		syncCookies();
	}

	public static Map<String, String> parseCookieMap(String cookie) {
		Map<String, String> cookieMap = new HashMap<String, String>();
		if (StringUtils.isEmpty(cookie)) {
			return cookieMap;
		}
		// Keeps only pieces that split into exactly two non-empty parts, trimmed: "a=1; b=; c=x=y"
		// yields {a=1}, since "b=" splits into one part and "c=x=y" into three. A repeated name
		// keeps its last value.
		String[] cookieStrArray = cookie.split(";");
		if (StringUtils.isEmptyArray(cookieStrArray)) {
			return cookieMap;
		}
		for (int i = 0; i < cookieStrArray.length; i++) {
			String[] cookies = cookieStrArray[i].split("=");
			if (!StringUtils.isEmptyArray(cookies) && cookies.length == 2 && !StringUtils.isEmpty(cookies[0]) && !StringUtils.isEmpty(cookies[1])) {
				cookieMap.put(cookies[0].trim(), cookies[1].trim());
			}
		}
		return cookieMap;
	}

	/**
	 * Clears the map first, then reads headers as a JSON array of [name, value] arrays:
	 * [["Set-Cookie","va_sess=abc; Path=/"]] with key "Set-Cookie" yields {va_sess=abc}. Names
	 * match case-insensitively, and a later header with the same cookie name replaces the earlier
	 * entry. Malformed JSON or a value without "=" throws an exception caught below, which ends
	 * the loop and leaves whatever was already put in the map.
	 */
	public static void extractCookiesFromHeaders(String key, String headers, Map<String, String> cookieMap) {
		if (cookieMap == null || StringUtils.isEmpty(key) || StringUtils.isEmpty(headers)) {
			return;
		}
		cookieMap.clear();

		try {
			JSONArray headerArray = new JSONArray(headers);
			if (headers != null) {
				for (int i = 0; i < headerArray.length(); i++) {
					JSONArray content = headerArray.getJSONArray(i);
					if (content.getString(0).equalsIgnoreCase(key)) {
						// 只取第一个分号前的 name=value 部分
						String sessionId = content.getString(1);
						int index = sessionId.indexOf(";");
						if (index != -1) {
							sessionId = sessionId.substring(0, index);
						}
						if (!StringUtils.isEmpty(sessionId) && !StringUtils.isEmpty(sessionId.trim())) {
							String[] cookies = sessionId.trim().split("=", 2);
							cookieMap.put(cookies[0], cookies[1]);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each entry is written as its own "name=value" cookie under the current domain with a sync
	 * after each; the full cookie string then read back for that domain, not only the new entries,
	 * goes to preferences when non-empty.
	 */
	public static void saveCookieMap(Map<String, String> newCookieMap) {
		if (newCookieMap == null) {
			return;
		}
		for (String key : newCookieMap.keySet()) {
			String value = newCookieMap.get(key);
			setCurrentCookie(key + "=" + value);
		}
		String currentCookies = getCookieByUrl(cookieDomain);
		if (!StringUtils.isEmpty(currentCookies)) {
			currentCookies.substring(0, currentCookies.length() - 1);
			PreferenceUtils.setString("shared_preferences_set", "shared_user_cookies", currentCookies);
		}
	}

	public static void syncFromResponse(String headers, String url) {
		if (!StringUtils.isEmpty(url)) {
			Uri uri = Uri.parse(url);
			if (uri != null) {
				// For host "api.homework.example" the suffix is found at index 3, so the domain
				// becomes ".homework.example"; a host that starts with the suffix (index 0) or
				// lacks it (-1) is used whole.
				int length = uri.getHost().toLowerCase().indexOf(DOMAIN_SUFFIX);
				if (length > 0) { // 取主域名后缀作为cookie的domain
					cookieDomain = uri.getHost().substring(length);
				} else { // 否则使用完整host
					cookieDomain = uri.getHost();
				}
			}
		}
		String localCookie = getCurrentCookie();
		if (!StringUtils.isEmpty(localCookie)) {
			CookieHelper.parseCookieMap(localCookie);
		}
		Map<String, String> newCookieMap = new HashMap<String, String>();
		// The domain is updated above before these calls because saveCookieMap writes and reads
		// back under cookieDomain.
		CookieHelper.extractCookiesFromHeaders("Set-Cookie", headers, newCookieMap);
		CookieHelper.saveCookieMap(newCookieMap);
	}

	/**
	 * 获取cookie管理器
	 *
	 * @return
	 */
	private static CookieManager getCookieManager() {
		// Runs init with the application context when no manager exists yet; if that still yields
		// none, a second error is logged and null is returned.
		if (cookieManager == null) {
			logger.error("getYrCookieManager init YrCookieManager error");
			init(ApplicationContextHolder.getAppContext());
		}
		if (cookieManager == null) {
			logger.error("getYrCookieManager init YrCookieManager error again");
		}
		return cookieManager;
	}
}
