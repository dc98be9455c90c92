/*
 * Puts the given user id into the request parameters under user_id.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class UserIdParameter implements ParamBuilder{
	
	private String userId;
	
	public UserIdParameter(String userId){
		this.userId = userId;
		
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap mMyInfoApiParameterMap = new ParamMap();
		// Concatenation with "" sends a null id as the text "null".
		mMyInfoApiParameterMap.put("user_id", new ParamValue(userId + "", true));
		return mMyInfoApiParameterMap;
	}

}
