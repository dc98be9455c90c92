/*
 * Puts the sid and the call name from the constructor into a fresh request map under the keys sid
 * and call_name on each build call.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class SidCallNameApiParameter implements ParamBuilder {

	private String sid;
	private String callName;

	public SidCallNameApiParameter(String sid, String callName) {
		this.sid = sid;
		this.callName = callName;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap params = new ParamMap();
		params.put("sid", new ParamMap.ParamValue(sid, true));
		params.put("call_name", new ParamMap.ParamValue(callName, true));
		return params;
	}

}
