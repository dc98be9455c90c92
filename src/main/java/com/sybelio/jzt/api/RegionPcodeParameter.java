/*
 * Builds request parameters holding the given regionPcode under region_pcode, passed through
 * unchanged so that a null stays null.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class RegionPcodeParameter implements ParamBuilder{
	
	private String regionPcode;
	
	public RegionPcodeParameter(String regionPcode){
		this.regionPcode = regionPcode;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap mMyInfoApiParameterMap = new ParamMap();
		mMyInfoApiParameterMap.put("region_pcode", new ParamValue(regionPcode, true));
		return mMyInfoApiParameterMap;
	}

}
