/*
 * Builds request parameters with the region code under region_code.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class RegionCodeParameter implements ParamBuilder{
	
	private String regionCode;
	
	private String regionName;
	
	public RegionCodeParameter(String regionCode, String regionName){
		this.regionCode = regionCode;
		this.regionName = regionName;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap mMyInfoApiParameterMap = new ParamMap();
		// The code is passed through as given, with no string conversion.
		mMyInfoApiParameterMap.put("region_code", new ParamValue(regionCode, true));
		return mMyInfoApiParameterMap;
	}

}
