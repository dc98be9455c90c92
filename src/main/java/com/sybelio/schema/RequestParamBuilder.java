/*
 * Builds the shared parameter set for the scheme request. The app id and the stored session key
 * are signed, then the platform, version, channel and device uuid are attached.
 */
package com.sybelio.schema;

import android.util.Log;

import com.sybelio.config.AppConfig;
import com.sybelio.event.HelperProvider;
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

public class RequestParamBuilder implements ParamBuilder {

	@Override
	public ParamMap buildParameter() {
		ParamMap map = new ParamMap();
		String sid = PreferenceUtils.getString("shared_preferences_set", "login_session_key","");
		map.put("app_key", new ParamValue(AppConfig.getAppId(), true));
		map.put("session_key", new ParamValue(sid, true));
		
		// The signature input is the keys put so far, sorted and joined as key=value pairs with &.
		// For example, the result is app_key=A&session_key=S once the trailing & is cut.
		// Parameters added below this point are not part of the signed string, so moving a put
		// across this block changes the signature.
		List<String> keyList = new ArrayList<String>(map.keySet());
		Collections.sort(keyList);
		String sigStr = "";
		for(String key: keyList) {
			sigStr += key + "=" + map.get(key).value + "&";
		}
		sigStr = !StringUtils.isEmpty(sigStr) ? sigStr.substring(0, sigStr.length() - 1) : sigStr;
		String sig = NativeUtil.md5(sigStr);
		map.put("sig", new ParamValue(sig, true));
		Log.i("MMMM", sig);
		
		map.put("sys", new ParamValue("android", true));
		map.put("ver", new ParamValue(StringUtils.getVersionName(ApplicationContextHolder.getAppContext()), true));
		String channel = StringUtils.getMetaData(ApplicationContextHolder.getAppContext(), "UMENG_CHANNEL");
		// Uses a fixed channel when the manifest metadata is empty.
		channel = StringUtils.isEmpty(channel)?"100101":channel;
		map.put("channel", new ParamValue(channel, true));
		map.put("uuid",new ParamValue(HelperProvider.getUtils().getUuid(),true));
		return map;
	}

}
