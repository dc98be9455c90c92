/*
 * Wraps a single verification code into a parameter map for the server call.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class VerifyCodeRequest2 implements ParamBuilder {

	private String verifyCode;

	public VerifyCodeRequest2(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	@Override
	public ParamMap buildParameter() {

		ParamMap dataPostParams = new ParamMap();

		// The value goes out under the key verify_code, the same key the other code-carrying
		// requests use.
		dataPostParams.put("verify_code", new ParamValue(verifyCode, true));
		return dataPostParams;
	}

}
