/*
 * Builds a request map with the pid given at construction and the device IMEI, which is fetched
 * from HelperProvider on each build call.
 */
package com.sybelio.jzt.api;

import com.sybelio.event.HelperProvider;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class PidImeiApiParameter implements ParamBuilder {
	private String pid;

	public PidImeiApiParameter(String pid) {
		this.pid = pid;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap params = new ParamMap();
		params.put("pid", new ParamMap.ParamValue(pid, true));
		params.put("imei", new ParamMap.ParamValue(HelperProvider.getUtils().getImei(), true));
		return params;
	}

}
