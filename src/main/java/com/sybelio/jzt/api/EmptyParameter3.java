/*
 * Supplies a parameter map with no entries, for requests sent without parameters.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class EmptyParameter3 implements ParamBuilder{

	@Override
	public ParamMap buildParameter() {
		ParamMap map = new ParamMap();
		return map;
	}
}
