/*
 * Builds a request to set the blocked state of EaseMob users in a group, sending the user ids, the
 * group id and the flag.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class GroupMemberBlockParameter implements ParamBuilder{
	
	private String easeMobUserIds;
	
	private String easeMobGroupId;
	
	private boolean blocked = false;
	
	
	public GroupMemberBlockParameter(String easeMobUserIds,String easeMobGroupId, boolean blocked){
		this.easeMobUserIds = easeMobUserIds;
		this.easeMobGroupId = easeMobGroupId;
		this.blocked = blocked;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap mMyInfoApiParameterMap = new ParamMap();
		// easeMobUserIds must be non-null, because toString() is called on it.
		mMyInfoApiParameterMap.put("ease_mob_user_ids", new ParamValue(easeMobUserIds.toString(), true));
		mMyInfoApiParameterMap.put("ease_mob_group_id", new ParamValue(easeMobGroupId, true));
		// The flag is sent as the text "true" or "false".
		mMyInfoApiParameterMap.put("blocked", new ParamValue(blocked + "", true));
		return mMyInfoApiParameterMap;
	}

}
