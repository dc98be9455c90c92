/*
 * Sends a user code, a verification code and a pid value as request parameters.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class VerifyCodeRequest implements ParamBuilder {

	private String userCode;
	private String verifyCode;
	/**
	 * Defaults to empty, so the two-argument constructor still sends a pid key with an empty
	 * value.
	 */
	private String parentId = "";

	public VerifyCodeRequest(String userCode, String verifyCode) {
		this.userCode = userCode;
		this.verifyCode = verifyCode;
	}

	public VerifyCodeRequest(String userCode, String verifyCode, String parentId) {
		this.userCode = userCode;
		this.verifyCode = verifyCode;
		this.parentId = parentId;
	}

	/**
	 * All three keys are always present; a null code passed to a constructor goes straight into
	 * its ParamValue.
	 */
	@Override
	public ParamMap buildParameter() {
		ParamMap param = new ParamMap();
		param.put("user_code", new ParamValue(userCode, true));
		param.put("verify_code", new ParamValue(verifyCode, true));
		param.put("pid", new ParamValue(parentId, true));
		return param;
	}

}
