/*
 * Returns a fresh, empty parameter map on each call, so the request sends no fields.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class EmptyChildApiParameter implements ParamBuilder {

	@Override
	public ParamMap buildParameter() {
		ParamMap paramMap = new ParamMap();
		return paramMap;
	}

}
