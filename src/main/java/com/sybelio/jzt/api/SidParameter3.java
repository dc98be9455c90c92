/*
 * Builds a one-entry map sending the session sid passed to the constructor under the key sid; even
 * a null argument replaces the empty-string default.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class SidParameter3 implements ParamBuilder{

	/**
	 * session的sid
	 */
	private String sid = "";
	
	public SidParameter3(String sid) {
		this.sid = sid;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap map = new ParamMap();
		map.put("sid", new ParamValue(sid,true));
		return map;
	}
	
	
	
}
