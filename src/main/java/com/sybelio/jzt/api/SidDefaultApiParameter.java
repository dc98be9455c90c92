/*
 * Returns a new request map whose only entry is the sid passed to the constructor.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class SidDefaultApiParameter implements ParamBuilder {
	/**
	 * 通用sid参数
	 */
	private String sid = "";

	public SidDefaultApiParameter(String sid) {
		this.sid = sid;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap params = new ParamMap();
		params.put("sid", new ParamMap.ParamValue(sid, true));
		return params;
	}

}
