/*
 * Builds the parameters for verifying a captcha: the user code, captcha code and captcha token
 * from the constructor, plus a device identifier looked up through HelperProvider when the map is
 * built.
 */
package com.sybelio.jzt.api;

import com.sybelio.event.HelperProvider;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class CaptchaVerifyParameter implements ParamBuilder{
	
	private String userCode = "";
	private String captchaCode = "";
	private String captchaToken = "";

	public CaptchaVerifyParameter(String userCode, String captchaCode, String captchaToken) {
		this.userCode = userCode;
		this.captchaCode = captchaCode;
		this.captchaToken = captchaToken;
	}
	
	@Override
	public ParamMap buildParameter() {
		ParamMap map = new ParamMap();
		map.put("user_code", new ParamValue(userCode,true));
		// The device id is read on every build rather than stored, so each map carries the value
		// current at build time.
		String imei = HelperProvider.getUtils().getImei();
		map.put("imei", new ParamValue(imei, true));
		map.put("captchaCode", new ParamValue(captchaCode, true));
		map.put("captchaToken", new ParamValue(captchaToken, true));
		return map;
	}

}
