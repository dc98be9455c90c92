/*
 * Wraps a data string and a sid as two request parameters, each passed through unchanged.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class DataSidParameter implements ParamBuilder{
	
	private String data = "";
	
	private String sid = "";
	
	public DataSidParameter(String data, String sid){
		this.data = data;
		this.sid = sid;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap mMyInfoApiParameterMap = new ParamMap();
		// No "" concatenation is applied, so a null argument stays null instead of becoming the
		// text "null".
		mMyInfoApiParameterMap.put("data", new ParamValue(data, true));
		mMyInfoApiParameterMap.put("sid", new ParamValue(sid, true));
		return mMyInfoApiParameterMap;
	}

}
