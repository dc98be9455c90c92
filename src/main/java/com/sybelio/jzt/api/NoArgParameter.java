/*
 * Supplies an empty parameter set; every call to buildParameter creates a fresh map.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class NoArgParameter implements ParamBuilder{
	@Override
	public ParamMap buildParameter() {
		return new ParamMap();
	}
}
