/*
 * Wraps one sid, fixed at construction, into a single-entry request map under the key sid.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class SidOnlyApiParameter implements ParamBuilder {
	private String sid;

	public SidOnlyApiParameter(String sid) {
		this.sid = sid;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap params = new ParamMap();
		params.put("sid", new ParamMap.ParamValue(sid, true));
		return params;
	}

}
