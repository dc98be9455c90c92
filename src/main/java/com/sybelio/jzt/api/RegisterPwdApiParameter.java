/*
 * Builds the parameters for finishing registration: user code and type, verify code, password and
 * nick name. It also adds real_name and invitor_id, and both are always sent blank.
 */
package com.sybelio.jzt.api;

import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class RegisterPwdApiParameter implements ParamBuilder {

	Logger2 logger = new Logger2("RegisterPwdApiParameter");

	private String userCode;
	private int userType;
	private String passwd;
	private String verifyCode;
	private String nickName;

	/**
	 * verifyCode comes before passwd in this argument list, unlike the order of keys in the map;
	 * both are Strings, so a swap compiles.
	 */
	public RegisterPwdApiParameter(String userCode, int userType, String verifyCode, String passwd, String nickName) {
		this.userCode = userCode;
		this.userType = userType;
		this.verifyCode = verifyCode;
		this.passwd = passwd;
		this.nickName = nickName;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap paramMap = new ParamMap();
		paramMap.put("user_type", new ParamValue(userType + "", true));
		paramMap.put("user_code", new ParamValue(userCode, true));
		paramMap.put("passwd", new ParamValue(passwd, true));
		paramMap.put("verify_code", new ParamValue(verifyCode, true));
		// Concatenating with "" turns a null nick name into the text "null".
		paramMap.put("nick_name", new ParamValue(nickName + "", true));
		paramMap.put("real_name", new ParamValue("", true));
		paramMap.put("invitor_id", new ParamValue("", true));
		return paramMap;
	}

}
