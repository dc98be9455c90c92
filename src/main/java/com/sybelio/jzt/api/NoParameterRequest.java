/*
 * Supplies a parameter builder that adds no entries; each buildParameter call returns a new, empty
 * ParamMap.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class NoParameterRequest implements ParamBuilder {

	@Override
	public ParamMap buildParameter() {
		ParamMap parameterMap = new ParamMap();
		return parameterMap;
	}
}
