/*
 * Collects a session id, vote type, type id and group id and maps them to the four parameters of a
 * group vote request.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class GroupVoteRequest implements ParamBuilder {

	private String groupId;
	private String sessionId;
	private String voteType;
	private String typeId;

	/**
	 * The argument order is session id, type id, vote type, group id, which differs from the field
	 * order, so swapped strings compile silently.
	 */
	public GroupVoteRequest(String sessionId, String typeId, String voteType,
			String groupId) {
		this.sessionId = sessionId;
		this.voteType = voteType;
		this.groupId = groupId;
		this.typeId = typeId;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap parameter = new ParamMap();
		parameter.put("sid", new ParamMap.ParamValue(sessionId, true));
		parameter.put("vote_type", new ParamMap.ParamValue(voteType, true));
		parameter.put("type_id", new ParamMap.ParamValue(typeId, true));
		parameter.put("ease_mob_group_id", new ParamMap.ParamValue(groupId,
				true));
		return parameter;
	}

}
