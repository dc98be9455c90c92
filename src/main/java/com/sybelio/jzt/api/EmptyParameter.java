/*
 * Supplies a fresh, empty ParamMap for requests that send no parameters.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

/**
 * 空参数
 *
 */
public class EmptyParameter implements ParamBuilder {
	@Override
	public ParamMap buildParameter() {
		return new ParamMap();
	}
}
