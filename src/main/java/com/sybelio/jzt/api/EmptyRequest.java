/*
 * Supplies a parameter builder whose buildParameter returns a fresh, empty ParamMap on every call.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class EmptyRequest implements ParamBuilder{

	@Override
	public ParamMap buildParameter() {
		ParamMap parameterMap = new ParamMap();
		return parameterMap;
	}

}
