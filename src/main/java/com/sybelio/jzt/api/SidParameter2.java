/*
 * Builds request parameters containing the sid under the key sid, passed through as given.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class SidParameter2 implements ParamBuilder {

	private String firstId;

	private String sid;
	
	public SidParameter2(String firstId, String sid){
		this.firstId = firstId;
		this.sid = sid;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap paramMap = new ParamMap();
		paramMap.put("sid", new ParamValue(sid, true));
		return paramMap;
	}
}
