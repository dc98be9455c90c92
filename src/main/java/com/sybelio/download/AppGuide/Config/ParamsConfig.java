/*
 * Process-wide static store for request settings, the recommended app's package name and the
 * dialog message. initAppParams must run before AutoDownLoadApkManager reads the request URL or
 * package name; until then the URL is null and the package name is "".
 */
package com.sybelio.download.AppGuide.Config;

public class ParamsConfig {

	private static String mAppKey;
	private static String mSecretKey;
	private static String mProductId;
	private static String mRequestUrl;

	private static String mSessionKey;
	private static String mMessage = "";
	private static String mAppKName = "";
	private static String mPkgName = "";

	/**
	 * The appK argument fills the app name field returned by getAppKName. appKey is stored
	 * separately.
	 */
	public static void initAppParams(String pkgName, String appKey, String appK, String secretKey, String sessionKey,
			String productId, String requestUrl) {
		mAppKey = appKey;
		mSecretKey = secretKey;
		mProductId = productId;
		mRequestUrl = requestUrl;
		mSessionKey = sessionKey;
		mAppKName = appK;
		mPkgName = pkgName;
	}

	/**
	 * Writes the same field as setMessage.
	 */
	public static void initAppDilaogInfo(String message) {
		mMessage = message;
	}

	public static String getMessage() {
		return mMessage;
	}

	public static void setMessage(String message) {
		mMessage = message;
	}

	public static String getProductId() {
		return mProductId;
	}
	
	public static String getRequestUrl() {
		return mRequestUrl;
	}

	public static String getAppKey() {
		return mAppKey;
	}

	public static String getSessionKey() {
		return mSessionKey;
	}

	public static String getAppKName() {
		return mAppKName;
	}

	public static void setAppKName(String appKName) {
		mAppKName = appKName;
	}

	public static String getPkgName() {
		return mPkgName;
	}
}
