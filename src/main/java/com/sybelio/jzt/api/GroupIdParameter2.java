/*
 * Puts a single group id into the request parameters under group_id.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class GroupIdParameter2 implements ParamBuilder{
	
	private String groupId;
	
	public GroupIdParameter2(String groupId){
		this.groupId = groupId;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap mMyInfoApiParameterMap = new ParamMap();
		// Concatenating with "" turns a null group id into the text "null".
		mMyInfoApiParameterMap.put("group_id", new ParamValue(groupId + "", true));
		return mMyInfoApiParameterMap;
	}

}
