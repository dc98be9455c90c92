/*
 * Takes four values at construction, the sid, mobile number, call name and verification code, and
 * puts them unchanged into a new map on every buildParameter call under the keys mobile, sid,
 * call_name and verify_code.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class MobileCallNameVerifyApiParameter implements ParamBuilder {

	private String sid;
	private String mobile;
	private String callName;
	private String verifyCode;

	public MobileCallNameVerifyApiParameter(String sid, String mobile, String callName, String verifyCode) {
		this.sid = sid;
		this.mobile = mobile;
		this.callName = callName;
		this.verifyCode = verifyCode;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap params = new ParamMap();
		params.put("mobile", new ParamMap.ParamValue(mobile, true));
		params.put("sid", new ParamMap.ParamValue(sid, true));
		params.put("call_name", new ParamMap.ParamValue(callName, true));
		params.put("verify_code", new ParamMap.ParamValue(verifyCode, true));
		return params;
	}

}
