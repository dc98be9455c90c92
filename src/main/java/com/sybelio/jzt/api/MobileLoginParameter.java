/*
 * Builds the parameters for logging in with a mobile number and verification code. Besides the
 * constructor values, it adds the device identifier and the open id and union id held by the
 * shared third-party login manager, all read when the map is built.
 */
package com.sybelio.jzt.api;

import com.sybelio.event.HelperProvider;
import com.sybelio.jzt.kotlin.manager.ParentThirdLoginManager;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class MobileLoginParameter implements ParamBuilder {

	public static final int LOGIN_TYPE_FIRST = 1;
	public static final int LOGIN_TYPE_SECOND = 2;


	private String mobile;
	private String verifyCode;
	private int loginType;  //登录类型



	public MobileLoginParameter(String mobile, String verifyCode,int loginType) {
		this.mobile = mobile;
		this.verifyCode = verifyCode;
		this.loginType = loginType;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap map = new ParamMap();
		// The int login type is sent as its decimal text, so LOGIN_TYPE_FIRST becomes "1"; any
		// other int passes through the same way.
		map.put("login_type",new ParamValue(loginType+"",true));
		map.put("mobile", new ParamValue(mobile, true));
		map.put("verify_code", new ParamValue(verifyCode, true));
		map.put("uuid", new ParamValue(HelperProvider.getUtils().getImei(),true));

		String unionId = ParentThirdLoginManager.Companion.getInstance().getUnionId();
		String openId = ParentThirdLoginManager.Companion.getInstance().getOpenId();
		map.put("open_id", new ParamValue(openId, true));
		map.put("union_id", new ParamValue(unionId, true));
		return map;
	}


}
