/*
 * Sends one group id under the key group_id.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

/**
 * 
 *​@功能说明:  群ID传送到服务器
 *
 */
public class GroupIdParameter implements ParamBuilder {
	private String groupId;

	public GroupIdParameter(String groupId) {
		this.groupId = groupId;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap params = new ParamMap();
		// The string concatenation turns a null groupId into the text "null" instead of passing
		// null on.
		ParamMap.ParamValue groupIdValue = new ParamMap.ParamValue("" + groupId, true);
		params.put("group_id", groupIdValue);
		return params;
	}
	
}
