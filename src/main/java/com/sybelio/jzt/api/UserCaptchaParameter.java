/*
 * Builds the parameters for a user captcha request from the user id, captcha code and captcha
 * token given to the constructor, adding a device identifier read through HelperProvider when the
 * map is built.
 */
package com.sybelio.jzt.api;

import com.sybelio.event.HelperProvider;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class UserCaptchaParameter implements ParamBuilder{
	
	private String userId = "";
	
	/**
	 * app 类型
	 */
	private String appType = "";
	
	private String captchaCode = "";
	
	private String captchaToken = "";

	

	public UserCaptchaParameter(String userId, String captchaCode, String captchaToken) {
		super();
		this.userId = userId;
		this.captchaCode = captchaCode;
		this.captchaToken = captchaToken;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap map = new ParamMap();
		map.put("user_id", new ParamValue(userId,true));
		String imei = HelperProvider.getUtils().getImei();
		map.put("imei", new ParamValue(imei, true));
		// Keys are sent exactly as written, so captchaCode and captchaToken stay camelCase beside
		// user_id and imei.
		map.put("captchaCode", new ParamValue(captchaCode, true));
		map.put("captchaToken", new ParamValue(captchaToken, true));
		return map;
	}
}
