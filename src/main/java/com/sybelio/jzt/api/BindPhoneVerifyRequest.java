/*
 * Holds a mobile number, a verification code and an sid, and turns them into the parameter map for
 * the bind-phone verify call. buildParameter only reads the three fields set in the constructor.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class BindPhoneVerifyRequest implements ParamBuilder {

	private String mobile;
	private String verifyCode;
	private String sid;

	/**
	 * 绑定手机号请求
	 * 
	 * @param mobile
	 *            绑定手机号
	 * @param verifyCode
	 *            验证吗
	 * @param sid
	 */

	public BindPhoneVerifyRequest(String mobile, String verifyCode, String sid) {
		this.mobile = mobile;
		this.verifyCode = verifyCode;
		this.sid = sid;
	}

	@Override
	public ParamMap buildParameter() {

		ParamMap params = new ParamMap();

		// Map keys are the names sent on the wire, so verifyCode goes out under verify_code and
		// not under its field name.
		params.put("mobile", new ParamValue(mobile, true));
		params.put("sid", new ParamValue(sid, true));
		params.put("verify_code", new ParamValue(verifyCode, true));
		return params;
	}
}
