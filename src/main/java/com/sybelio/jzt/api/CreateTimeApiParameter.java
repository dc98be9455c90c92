/*
 * Builds a request parameter map with one create_time entry taken from the constructor's string.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class CreateTimeApiParameter implements ParamBuilder{
	public String createTime;

	public CreateTimeApiParameter(String createTime) {
		this.createTime = createTime;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap params = new ParamMap();
		
		
		// String concatenation turns a null createTime into the text "null" rather than failing.
		params.put("create_time", new ParamMap.ParamValue(""+createTime, true));
		return params;
	}

}
