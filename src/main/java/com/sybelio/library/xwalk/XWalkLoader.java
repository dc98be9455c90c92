/*
 * Decides whether the Crosswalk runtime may be used and prepares it. A check passes only on an ARM
 * ABI, while loadFailed is false, on a device model not excluded, and when loading the library
 * through reflection returns true; isAllowedFor also consults a per-product device blocklist from
 * preferences. An AssertionError from Crosswalk calls sets the static loadFailed flag, after which
 * every check returns false for the rest of the process. The class also clears the caches of both
 * Crosswalk and the system WebView and can pre-build a view.
 */
package com.sybelio.library.xwalk;

import android.content.Context;
import android.webkit.WebView;

import com.sybelio.config.AppConfig;
import com.sybelio.event.HelperProvider;
import com.sybelio.log.report.LogReporter;
import com.sybelio.network.ProxyConfig;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.xwalk.core.XWalkPreferences;
import org.xwalk.core.XWalkView;

public class XWalkLoader {
	/**
	 * Set only on AssertionError and never cleared here.
	 */
	public static boolean loadFailed = false;
	public static final String HOMEWORK_PRODUCT = "homework";
	public static final String FAIRLAND_PRODUCT = "fairland";

	public static void initPreferences(Context context) {
		if (isAvailable(context)) {
	    	try {
		    	// Preferences apply only when the library loads; remote debugging is turned on
		    	// only in the test environment.
		    	XWalkPreferences.setValue(XWalkPreferences.ANIMATABLE_XWALK_VIEW, true);
				if (AppConfig.isTestEnvironment()) {
					XWalkPreferences.setValue(XWalkPreferences.REMOTE_DEBUGGING, true);
				}
	    	} catch (AssertionError assertionError) {
	    		loadFailed = true;
	    		LogReporter.logExtras("xwalk", "xwalk_load_error", assertionError.getMessage());
	    	} catch (Throwable e) {
	    		// nothing
	    	}
		}
	}

	public static void clearCache(Context ctx) {
		try {
			if (isAvailable(ctx)) {
				// Short-lived views are created just to clear the cache and destroyed at once; the
				// system WebView cache is cleared even when Crosswalk is unavailable.
				XWalkView webView = new XWalkView(ctx);
				webView.clearCache(true);
				webView.onDestroy();
			}

			WebView brightWebView = new WebView(ctx);
			brightWebView.clearCache(true);
			brightWebView.destroy();
		} catch (AssertionError assertionError){
			loadFailed = true;
			LogReporter.logExtras("xwalk", "xwalk_load_error", assertionError.getMessage());
		} catch (Throwable e) {
			// nothing
		}
	}

	public static boolean isAllowedFor(Context context, String product){
		// The && chain stops early, so the library is loaded only after the ABI, flag and
		// blocklist checks pass.
		if (StringUtils.getCpuAbi().contains("arm") && !loadFailed && isAllowedByRemoteConfig(product)){
			return loadLibrary(context);
		}
		return false;

	}

	public static boolean isAvailable(Context ctx) {		
		if (StringUtils.getCpuAbi().contains("arm") && !loadFailed) { 
			return loadLibrary(ctx);
		}
		return false;
	}
	
	/**
	 * Runs on every availability check; the excluded model, and any reflection or load failure,
	 * give false.
	 */
	private static boolean loadLibrary(Context ctx) {
		try {
			String cpuString = HelperProvider.getUtils().getDeviceModel().trim().toLowerCase();
			if (cpuString.contains("evk_mx6sl")) {
				return false;
			}
			Class<?> viewDelegate = Class.forName("org.xwalk.core.internal.XWalkViewDelegate");
			Method loadMeth = viewDelegate.getDeclaredMethod("loadXWalkLibrary",
					new Class<?>[] { Context.class });
			return (Boolean) loadMeth.invoke(viewDelegate, ctx);
		} catch (ClassNotFoundException e){

		} catch (NoSuchMethodException e) {

		} catch (IllegalArgumentException e) {

		} catch (InvocationTargetException e) {

		} catch (IllegalAccessException e) {

		}catch (Throwable e) {

		}
		return false;
	}

	/**
	 * The preference holds comma-separated model:hardware pairs; an entry blocks the device when
	 * its model contains the first part or that part is "all", and its hardware contains the
	 * second part or that part is "all". "all:abc" blocks any device whose hardware contains abc;
	 * entries without exactly one colon are skipped, and an empty list allows every device.
	 */
	private static boolean isAllowedByRemoteConfig(String prouct) {
		String typeConfig;
		// FAIRLAND_PRODUCT, compared ignoring case, reads its own preference key; any other
		// product reads the shared one.
		if (StringUtils.equalsIgnoreCase(prouct, FAIRLAND_PRODUCT)){
			typeConfig = PreferenceUtils.getString("shared_preferences_set", "shared_user_crosswalk_list_wonder", "");
		}else {
			typeConfig = PreferenceUtils.getString("shared_preferences_set", "shared_user_crosswalk_list", "");
		}

		String deviceModel = HelperProvider.getUtils().getDeviceModel().trim().toLowerCase();
		String deviceHardware = HelperProvider.getUtils().getDeviceHardware().trim().toLowerCase();
		if (!StringUtils.isEmpty(typeConfig)) {
			String[] modelList = typeConfig.split(",");
			if (modelList != null && modelList.length > 0) {
				for (String modelItem : modelList) {
					String[] modelArr = modelItem.split("\\:");
					if (modelArr.length == 2) {
						String modelStr = modelArr[0].trim().toLowerCase();
						String cpuStr = modelArr[1].trim().toLowerCase();
						if ((deviceModel.contains(modelStr) || StringUtils.equalsIgnoreCase(modelStr, "all")) 
								&& (deviceHardware.contains(cpuStr) || StringUtils.equalsIgnoreCase(cpuStr, "all"))) {
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	public static void warmUp(Context ctx){
		try {
			boolean isUseLocalProxy = ProxyConfig.getInstance().isProxyEnabled();
			// Warm-up happens only when the library loads and the local proxy is enabled; the
			// constructor's setup, including the proxy switch, runs once and the view is destroyed
			// straight away.
			if (!loadLibrary(ctx) || !isUseLocalProxy) {
				return;
			}
			XWalkBaseWebView webView = new XWalkBaseWebView(ctx, null);
			webView.destroyView();
		} catch (Throwable e){
			e.printStackTrace();
		}
	}
}
