/*
 * Turns a tag id and a channel app id into the "tag_id" and "channel_app_id" request parameters,
 * handed to the network layer through ParamBuilder.
 */
package com.sybelio.jzt.api.model;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class ChannelAppParameter implements ParamBuilder {

	private String channelAppId;
	private String tagId;

	public ChannelAppParameter(String tagId, String channelAppId) {
		this.tagId = tagId;
		this.channelAppId = channelAppId;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap paramMap = new ParamMap();
		// String concatenation turns a null id into the text "null" instead of failing.
		paramMap.put("tag_id", new ParamValue("" + tagId, true));
		paramMap.put("channel_app_id", new ParamValue("" + channelAppId, true));
		return paramMap;
	}

}
