/*
 * Holds a sid, a mobile number and a call name given at construction, and copies them unchanged
 * into a new request map under the keys mobile, sid and call_name on every build call.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class MobileCallNameApiParameter implements ParamBuilder {

	private String sid;
	private String mobile;
	private String callName;

	public MobileCallNameApiParameter(String sid, String mobile, String callName) {
		this.sid = sid;
		this.mobile = mobile;
		this.callName = callName;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap params = new ParamMap();
		params.put("mobile", new ParamMap.ParamValue(mobile, true));
		params.put("sid", new ParamMap.ParamValue(sid, true));
		params.put("call_name", new ParamMap.ParamValue(callName, true));
		return params;
	}

}
