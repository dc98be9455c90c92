/*
 * Sends the selected child's user id as sid. It is read from UserInfoManager each time
 * buildParameter runs, so it follows the latest selection.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class LoginSidParameter implements ParamBuilder {

	@Override
	public ParamMap buildParameter() {
		String sid = UserInfoManager.getInstance().getSelectedChildUserId();
		ParamMap paramMap = new ParamMap();
		paramMap.put("sid", new ParamValue(sid, true));
		return paramMap;
	}

}
