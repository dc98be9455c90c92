/*
 * Wraps a single group id as request parameters for the group password call.
 */
package com.sybelio.jzt.api;

import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class GroupUserPwdRequest implements ParamBuilder {

	private String groupId;

	Logger2 logger = new Logger2("GroupUserPwdApiParameter");

	public GroupUserPwdRequest(String groupId) {
		this.groupId = groupId;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap parameter = new ParamMap();
		// The constructor's group id is sent under the key "ease_mob_group_id".
		parameter.put("ease_mob_group_id", new ParamMap.ParamValue(groupId,
				true));
		return parameter;
	}

}
