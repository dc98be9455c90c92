/*
 * Collects device and app details at construction and returns them as request parameters. These
 * are the platform name, OS version, app version name, a fixed product id and, when logged in, the
 * user id.
 */
package com.sybelio.jzt.api;

import com.sybelio.event.HelperProvider;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

public class ClientInfoParameter implements ParamBuilder {

	private String productId = "";
	private String sys = "android";
	private String sysVer;
	private String apkVer;
	private String userId;
	
	public ClientInfoParameter() {
		productId = "200";
		sysVer = HelperProvider.getUtils().getSystemVersion();
		apkVer = StringUtils.getAppVersionName(ApplicationContextHolder.getAppContext());
		// userId is read only when the is_login flag is true. Otherwise it stays null, and
		// buildParameter passes that null on.
		boolean isLogin = PreferenceUtils.getBoolean("shared_preferences_set", "is_login", false);
		if(isLogin){
			userId = PreferenceUtils.getString("shared_preferences_set", "login_user_id", "");
		}
	}

	@Override
	public ParamMap buildParameter() {
		// Every value was captured in the constructor, so building again later reports the same
		// data.
		ParamMap paramMap = new ParamMap();
		paramMap.put("sys", new ParamValue(sys, true));
		paramMap.put("sysVer", new ParamValue(sysVer, true));
		paramMap.put("userId", new ParamValue(userId, true));
        paramMap.put("productId", new ParamValue(productId, true));
		paramMap.put("apkVer", new ParamValue(apkVer, true));
		return paramMap;
	}
}
