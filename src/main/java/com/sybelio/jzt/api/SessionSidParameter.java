/*
 * Builds a one-entry map whose sid is the currently selected child's user id, looked up anew
 * whenever buildParameter is called.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class SessionSidParameter implements ParamBuilder {

	@Override
	public ParamMap buildParameter() {
		String sid = UserInfoManager.getInstance().getSelectedChildUserId();
		ParamMap paramMap = new ParamMap();
		paramMap.put("sid", new ParamValue(sid, true));
		return paramMap;
	}

}
