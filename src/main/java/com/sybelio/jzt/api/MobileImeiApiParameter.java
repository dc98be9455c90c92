/*
 * Builds a request map of sid, mobile, pid and the device IMEI.
 */
package com.sybelio.jzt.api;

import com.sybelio.event.HelperProvider;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class MobileImeiApiParameter implements ParamBuilder {
	private String sid;
	private String mobile;
	/**
	 * Stays empty when the two-argument constructor is used, so pid is still sent, as an empty
	 * string.
	 */
	private String pid = "";

	public MobileImeiApiParameter(String sid, String mobile) {
		this.sid = sid;
		this.mobile = mobile;
	}
	
	public MobileImeiApiParameter(String sid, String mobile,String pid) {
		this.sid = sid;
		this.mobile = mobile;
		this.pid = pid;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap params = new ParamMap();
		params.put("sid", new ParamMap.ParamValue(sid, true));
		params.put("mobile", new ParamMap.ParamValue(mobile, true));
		params.put("pid", new ParamMap.ParamValue(pid, true));
		// The IMEI is fetched from HelperProvider each time the map is built, not stored at
		// construction.
		params.put("imei", new ParamMap.ParamValue(HelperProvider.getUtils().getImei(), true));
		return params;
	}

}
