/*
 * Builds the common query parameters for popup requests. The app key and the stored login session
 * key go in first, and an MD5 signature is computed over just those two. Platform, app version,
 * channel and device uuid are added after the signature, so they are not covered by it.
 */
package com.sybelio.jzt.popup;

import android.util.Log;

import com.sybelio.event.HelperProvider;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.NativeUtil;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommonParamsBuilder implements ParamBuilder {

	@Override
	public ParamMap buildParameter() {
		ParamMap mMap = new ParamMap();
		String sessionId = PreferenceUtils.getString(
				"shared_preferences_set",
				"login_session_key", "");
		mMap.put("app_key", new ParamValue(
				ServerConfig.APP_NAME_SETTING, false));
		mMap.put("session_key", new ParamValue(
				sessionId, false));

		String sig = "";
		String args = "";
		// The keys are sorted so the signed string has a fixed order. At this point it reads
		// "app_key=<name>&session_key=<session>&".
		List<String> keyList = new ArrayList<String>(mMap.keySet());
		Collections.sort(keyList);
		for (String key : keyList) {
			args += key + "=" + mMap.get(key).value + "&";
		}
		// This drops the trailing '&'. Only empty args would skip it, and the two entries above
		// rule that out.
		if (!StringUtils.isEmpty(args)) {
			args = args.substring(0, args.length() - 1);
		}
		// The signature is taken here, before the remaining parameters are put. Moving later puts
		// above this line would change what gets signed.
		sig = NativeUtil.md5(args);
		mMap.put("sig", new ParamValue(sig, false));
		Log.i("MMMM", sig);
		
		mMap.put("sys", new ParamValue(
				"android", false));
		mMap.put(
				"ver",
				new ParamValue(StringUtils
						.getVersionName(ApplicationContextHolder.getAppContext()), false));
		String channelCode = StringUtils.getMetaData(
				ApplicationContextHolder.getAppContext(),
				"UMENG_CHANNEL");
		if (StringUtils.isEmpty(channelCode)) {
			// 未获取到包的Channel标识时,取默认渠道
			channelCode = "100101";
		}
		mMap.put("channel", new ParamValue(channelCode, false));
		mMap.put("uuid",
				new ParamValue(HelperProvider.getUtils().getUuid(), false));
		return mMap;
	}

}
