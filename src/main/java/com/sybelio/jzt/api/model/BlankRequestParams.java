/*
 * Supplies the parameter map for requests that send no parameters. Each buildParameter call
 * returns a new, empty ParamMap.
 */
package com.sybelio.jzt.api.model;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

/**
 * 请求参数为空的参数类
 */
public class BlankRequestParams implements ParamBuilder {

	@Override
	public ParamMap buildParameter() {
		ParamMap paramMap = new ParamMap();
		return paramMap;
	}

}
