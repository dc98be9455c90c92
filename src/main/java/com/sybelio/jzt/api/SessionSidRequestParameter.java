/*
 * Builds a one-entry map sending UserInfoManager's currently selected child user id as sid, read
 * at build time so each call reflects the present selection.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class SessionSidRequestParameter implements ParamBuilder{

	@Override
	public ParamMap buildParameter() {
		String sid = UserInfoManager.getInstance().getSelectedChildUserId();
		ParamMap map = new ParamMap();
		map.put("sid", new ParamValue(sid,true));
		return map;
	}

	
}
