/*
 * Collects the fields for a password reset: user code, verify code and new password, sent together
 * with a fixed user type.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class ResetUserPwdApiParameter implements ParamBuilder {

	private String userCode;
	private String passwd;
	/**
	 * No constructor sets this field, so every request carries "3".
	 */
	private String userType = "3";
	private String verifyCode;

	/**
	 * The argument order is userCode, verifyCode, passwd; all three are Strings, so a swap
	 * compiles.
	 */
	public ResetUserPwdApiParameter(String userCode, String verifyCode,
			String passwd) {
		this.userCode = userCode;
		this.verifyCode = verifyCode;
		this.passwd = passwd;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap paramMap = new ParamMap();
		paramMap.put("user_code", new ParamValue(userCode, true));
		paramMap.put("passwd", new ParamValue(passwd, true));
		paramMap.put("user_type", new ParamValue(userType, true));
		paramMap.put("verify_code", new ParamValue(verifyCode, true));
		
		return paramMap;
	}

}
