/*
 * Pairs a user id with a group id and emits them as the ease_mob_user_id and ease_mob_group_id
 * request parameters.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

/**
 * 个人到群组相关parameter
 *
 */
public class EaseMobGroupMemberParameter implements ParamBuilder {
	private String easeMobUserId;
	private String easeMobGroupId;

	/**
	 * The user id comes first; both are Strings, so swapped arguments still compile and send each
	 * id under the other key.
	 */
	public EaseMobGroupMemberParameter(String easeMobUserId,String easeMobGroupId) {
		this.easeMobUserId = easeMobUserId;
		this.easeMobGroupId = easeMobGroupId;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap params = new ParamMap();
		ParamMap.ParamValue userIdValue = new ParamMap.ParamValue(easeMobUserId, true);
		ParamMap.ParamValue groupIdValue = new ParamMap.ParamValue(easeMobGroupId, true);
		params.put("ease_mob_user_id", userIdValue);
		params.put("ease_mob_group_id", groupIdValue);
		return params;
	}
	
}
