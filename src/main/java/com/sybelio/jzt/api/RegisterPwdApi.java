/*
 * Binds requests to the register-password endpoint constant and sends only
 * RegisterPwdApiParameter; any other builder fails with ClassCastException.
 */
package com.sybelio.jzt.api;

import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ParamBuilder;

public class RegisterPwdApi extends ApiRequest {
	public static Logger2 logger = new Logger2(RegisterPwdApi.class);
	@Override
	public void request(ParamBuilder paramBuilder, boolean sync) {
		RegisterPwdApiParameter parameter = (RegisterPwdApiParameter) paramBuilder;
		doRequest(parameter, sync);
	}
	public RegisterPwdApi(ApiListener listener) {
		super(ApiRequest2.API_REQ_POST_REGISTER_PWD, listener);
	}

	public void doRequest(RegisterPwdApiParameter parameter, boolean sync) {
		// Uses the base request directly, so the override that calls this method is not entered
		// again.
		super.request(parameter, sync);
	}



}
