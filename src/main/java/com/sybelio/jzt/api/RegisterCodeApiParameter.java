/*
 * Builds registration-code parameters: a user code, a numeric user type sent as text, and the
 * device IMEI.
 */
package com.sybelio.jzt.api;

import com.sybelio.event.HelperProvider;
import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class RegisterCodeApiParameter implements ParamBuilder {
	Logger2 logger = new Logger2("RegisterCodeApiParameter");

	private String userCode;
	private int userType;
	private String imei;

	public RegisterCodeApiParameter(String userCode, int userType) {
		this.userCode = userCode;
		this.userType = userType;

		// The IMEI is read once, when the object is made, and not again at each build.
		imei = HelperProvider.getUtils().getImei();
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap paramMap = new ParamMap();
		paramMap.put("user_code", new ParamValue(userCode, true));
		// userType is sent in decimal, so 2 becomes "2".
		paramMap.put("user_type", new ParamValue(userType + "", true));
		paramMap.put("imei", new ParamValue(imei, true));
		paramMap.put("imei", new ParamValue(imei, true));
		return paramMap;
	}

}
