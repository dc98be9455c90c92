/*
 * Sends a student nickname change as three parameters, mobile, sid and call_name, taken unchanged
 * from the constructor.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

/**
 * 学生修改昵称parameter
 *
 */
public class CallNameParameter implements ParamBuilder {

	private String mobile;
	private String callName;
	private String sid;

	/**
	 * The argument order is mobile, sid, callName, which differs from the field order; all three
	 * are Strings, so a swap compiles silently.
	 */
	public CallNameParameter(String mobile, String sid, String callName) {
		this.mobile = mobile;
		this.sid = sid;
		this.callName = callName;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap params = new ParamMap();
		ParamMap.ParamValue mobileValue = new ParamMap.ParamValue(this.mobile, true);
		ParamMap.ParamValue sidValue = new ParamMap.ParamValue(this.sid, true);
		ParamMap.ParamValue callNameValue = new ParamMap.ParamValue(this.callName, true);
		params.put("mobile", mobileValue);
		params.put("sid", sidValue);
		params.put("call_name", callNameValue);
		return params;
	}

}
