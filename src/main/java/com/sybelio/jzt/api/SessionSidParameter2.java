/*
 * Builds a one-entry map whose sid value is the selected child user id, read from UserInfoManager
 * each time the map is built so it follows the current selection.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class SessionSidParameter2 implements ParamBuilder{

	@Override
	public ParamMap buildParameter() {
		String sid = UserInfoManager.getInstance().getSelectedChildUserId();
		ParamMap map = new ParamMap();
		map.put("sid", new ParamValue(sid,true));
		return map;
	}

	
}
