/*
 * Wraps an already serialized log JSON string as the single "_log" request parameter.
 */
package com.sybelio.log.report;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class LogParamBuilder implements ParamBuilder {
	private String logJson = "";
	
	public LogParamBuilder(String json) {
		logJson = json;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap map = new ParamMap();
		
		// The second ParamValue argument is true.
		map.put("_log", new ParamMap.ParamValue(logJson, true));
		
		return map;
	}

}
