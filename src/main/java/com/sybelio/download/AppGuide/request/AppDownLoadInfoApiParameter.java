/*
 * Builds the request parameters for the download-guide call: product id, app key and session key
 * from ParamsConfig, plus a "sig" entry signed over those three. The signature must be computed
 * after every signed parameter is added and before "sig" itself goes in, or the server-side check
 * would cover a different set of keys.
 */
package com.sybelio.download.AppGuide.request;

import com.sybelio.download.AppGuide.Config.ParamsConfig;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.utils.NativeUtil;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 下载引导信息参数
 */
public class AppDownLoadInfoApiParameter implements ParamBuilder {
	@Override
	public ParamMap buildParameter() {
		ParamMap paramMap = new ParamMap();

		// 产品ID
		paramMap.put("product_id",
				new ParamMap.ParamValue("" + ParamsConfig.getProductId(), true));
		// 设置APPKEY
		paramMap.put("app_key", new ParamMap.ParamValue(
				ParamsConfig.getAppKey(), true));
		// 设置SessionKey
		paramMap.put("session_key", new ParamMap.ParamValue(
				ParamsConfig.getSessionKey(), true));

		// 按键名排序拼接 key=value&...，再取 md5 作为签名
		List<String> keyList = new ArrayList<String>(paramMap.keySet());
		// Sorting by key name fixes the order, e.g. "app_key=K&product_id=7&session_key=S&",
		// whatever order the puts used.
		Collections.sort(keyList);
		String sigStr = "";
		for (String key : keyList) {
			sigStr += key + "=" + paramMap.get(key).value + "&";
		}
		// Drops the trailing "&" left by the loop; the guard keeps substring from failing on an
		// empty string.
		if (!StringUtils.isEmpty(sigStr)) {
			sigStr = sigStr.substring(0, sigStr.length() - 1);
		}
		String sig = "";
		sig = NativeUtil.md5(sigStr);
		paramMap.put("sig", new ParamMap.ParamValue(sig, true));

		return paramMap;
	}
}
