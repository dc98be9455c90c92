/*
 * Builds a one-entry parameter map with the given group id under ease_mob_group_id, taken as given
 * with no conversion.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class EaseMobGroupIdParameter implements ParamBuilder{
	
	private String easeMobGroupId;
	
	public EaseMobGroupIdParameter(String easeMobGroupId){
		this.easeMobGroupId = easeMobGroupId;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap mMyInfoApiParameterMap = new ParamMap();
		mMyInfoApiParameterMap.put("ease_mob_group_id", new ParamValue(easeMobGroupId, true));
		return mMyInfoApiParameterMap;
	}

}
