package com.sybelio.download.update.request;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

import java.util.Map;

/**
 * 升级接口参数：产品信息、已安装 apk 的 md5 和用户参数
 */
public class AppUpdateApiParameter implements ParamBuilder {
	private String mProductId;
	private String mProductName;
	private String mApkMd5;
	private Map<String, String> mUserInfoParams;

	public AppUpdateApiParameter(String productId, String productName, String apkMd5, Map<String, String> userInfoParams) {
		mProductId = productId;
		mProductName = productName;
		mApkMd5 = apkMd5;
		mUserInfoParams = userInfoParams;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap paramMap = new ParamMap();
		paramMap.put("productId", new ParamMap.ParamValue(mProductId, true));
		paramMap.put("productName", new ParamMap.ParamValue(mProductName, true));
		paramMap.put("apkMd5", new ParamMap.ParamValue(mApkMd5, true));
		if (mUserInfoParams != null) {
			for (Map.Entry<String, String> entry : mUserInfoParams.entrySet()) {
				paramMap.put(entry.getKey(), new ParamMap.ParamValue(entry.getValue(), true));
			}
		}
		return paramMap;
	}
}
