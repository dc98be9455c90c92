/*
 * Builds the parameters for a user code sent with a fixed user type of "2" and the device id under
 * imei.
 */
package com.sybelio.jzt.api;

import com.sybelio.event.HelperProvider;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class UserTypeTwoRequest implements ParamBuilder{

	private String userCode;
	/**
	 * This value is fixed, since no constructor or setter changes it.
	 */
	private String userType = "2";

	public UserTypeTwoRequest(String userCode) {
		this.userCode = userCode;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap param = new ParamMap();
		param.put("user_code", new ParamValue(userCode, true));
		param.put("user_type",new ParamValue(userType, true));
		// The device id is read at build time, not at construction.
		param.put("imei",new ParamValue(HelperProvider.getUtils().getDeviceId(),true));
		return param;
	}
}
