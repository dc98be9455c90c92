/*
 * Holds the group id, member id and new nickname for a member-nickname change and turns them into
 * request parameters.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

/**
 * 修改群成员昵称的请求参数
 */
public class GroupMemberNickRequest implements ParamBuilder{
	
	private String groupId;
	
	private String memberId;
	
	private String nick;
	
	public GroupMemberNickRequest(String groupId, String memberId, String nick) {
		this.groupId = groupId;
		this.memberId = memberId;
		this.nick = nick;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap parameter = new ParamMap();
		// The group id goes out under "chatGroupId", not "groupId"; member id and nick keep their
		// own names.
		parameter.put("chatGroupId", new ParamMap.ParamValue(groupId,true));
		parameter.put("memberId", new ParamMap.ParamValue(memberId,true));
		parameter.put("nick", new ParamMap.ParamValue(nick,true));
		return parameter;
	}

}
