/*
 * Builds a request map whose only entry is the sid passed to the constructor, and builds a new map
 * on each call.
 */
package com.sybelio.jzt.api;

import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class ParentListApiParameter implements ParamBuilder {

	private String sid;
	Logger2 logger = new Logger2("ParentListApiParameter");

	public ParentListApiParameter(String sid) {
		this.sid = sid;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap params = new ParamMap();
		params.put("sid", new ParamMap.ParamValue(sid, true));
		return params;
	}

}
