/*
 * Builds parameters for a chat group request from a group id, an optional member id and an
 * availability flag.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;
import com.sybelio.utils.StringUtils;

public class ChatGroupApiParameter implements ParamBuilder {
	
	private String chatGroupId;
	private String memberId;
	private boolean available;
	
	public ChatGroupApiParameter(String chatGroupId, String memberId, boolean available) {
		this.chatGroupId = chatGroupId;
		this.memberId = memberId;
		this.available = available;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap paramMap = new ParamMap();
		paramMap.put("chatGroupId", new ParamValue(chatGroupId, true));
		// memberId is left out of the map entirely when it is null or empty, rather than sent
		// blank.
		if (!StringUtils.isEmpty(memberId)) {
			paramMap.put("memberId", new ParamValue(memberId, true));
		}
		// The boolean is sent as text, "true" or "false".
		paramMap.put("available", new ParamValue(available + "", true));
		return paramMap;
	}

}
