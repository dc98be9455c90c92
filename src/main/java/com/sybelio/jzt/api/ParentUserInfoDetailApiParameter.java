/*
 * Wraps one sid, given at construction, into a parameter map under the key sid; each build returns
 * a new map.
 */
package com.sybelio.jzt.api;

import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class ParentUserInfoDetailApiParameter implements ParamBuilder {
	Logger2 logger = new Logger2("ParentUserInfoDetailApiParameter");
	
	private String sid;

	public ParentUserInfoDetailApiParameter(String sid) {
		this.sid = sid;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap paramMap = new ParamMap();
		paramMap.put("sid", new ParamValue(sid, true));
		return paramMap;
	}


}
