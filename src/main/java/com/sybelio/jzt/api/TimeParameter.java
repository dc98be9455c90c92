/*
 * Builds a one-entry map that sends the time string from the constructor under the key time,
 * unchanged and unchecked.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class TimeParameter implements ParamBuilder{

	private String time;
	
	public TimeParameter(String time) {
		this.time = time;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap map = new ParamMap();
		map.put("time", new ParamValue(time,true));
		return map;
	}
	
}
