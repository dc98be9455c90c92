package com.sybelio.download.update.config;

import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 升级模块的应用参数：升级接口地址、产品信息、主界面、登录状态和用户参数
 */
public class AppBaseLayoutConfig {

	private static String mRequestUrl;
	private static String mProductId;
	private static String mProductName;
	private static Map<String, String> mUserInfoParams;
	private static Class<?> mMainActivityClass;
	private static String mChineseAppName;
	private static String mApkMD5;
	private static boolean mIsLogin;

	public static void initAppParams(String requestUrl, String productId, String productName,
			Map<String, String> userInfoParams, Class<?> mainActivityClass, String chineseAppName) {
		mRequestUrl = requestUrl;
		mProductId = productId;
		mProductName = productName;
		mUserInfoParams = userInfoParams;
		mMainActivityClass = mainActivityClass;
		mChineseAppName = chineseAppName;
	}

	/**
	 * @param isReplace true 时替换原有参数，false 时合并到原有参数
	 */
	public static void initUserParams(Map<String, String> userInfoParams, boolean isReplace) {
		if (isReplace || mUserInfoParams == null) {
			mUserInfoParams = userInfoParams;
		} else if (userInfoParams != null) {
			mUserInfoParams = new HashMap<String, String>(mUserInfoParams);
			mUserInfoParams.putAll(userInfoParams);
		}
	}

	public static Map<String, String> getUserInfoParams() {
		return mUserInfoParams;
	}

	public static String getRequestUrl() {
		return mRequestUrl;
	}

	public static String getProductId() {
		return mProductId;
	}

	public static String getProductName() {
		return mProductName;
	}

	public static Class<?> getMainActivityClass() {
		return mMainActivityClass;
	}

	public static String getChineseAppName() {
		return mChineseAppName;
	}

	public static void setAppIsLogin(boolean isLogin) {
		mIsLogin = isLogin;
	}

	public static boolean isLogin() {
		return mIsLogin;
	}

	/**
	 * 已安装 apk 的 md5，第一次计算后缓存
	 */
	public static synchronized String getApkMD5() {
		String apkPath = ApplicationContextHolder.getAppContext().getApplicationInfo().sourceDir;
		if (StringUtils.isEmpty(mApkMD5) && !StringUtils.isEmpty(apkPath)) {
			mApkMD5 = StringUtils.getFileMd5(apkPath);
		}
		return mApkMD5;
	}
}
