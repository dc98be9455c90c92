/*
 * Request class bound to the register-code endpoint constant; it accepts only
 * RegisterCodeApiParameter and forwards it to the base request.
 */
package com.sybelio.jzt.api;

import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ParamBuilder;

public class RegisterCodeApi extends ApiRequest {
	public static Logger2 logger = new Logger2(RegisterCodeApi.class);
	@Override
	public void request(ParamBuilder paramBuilder, boolean sync) {
		// Any other ParamBuilder type fails here with ClassCastException.
		RegisterCodeApiParameter parameter = (RegisterCodeApiParameter) paramBuilder;
		doRequest(parameter, sync);
	}
	public RegisterCodeApi(ApiListener listener) {
		super(ApiRequest2.API_REQ_POST_REGISTER_CODE, listener);
	}

	public void doRequest(RegisterCodeApiParameter parameter, boolean sync) {
		// Calls the base implementation directly, because calling request here would re-enter the
		// override and recurse.
		super.request(parameter, sync);
	}

}
