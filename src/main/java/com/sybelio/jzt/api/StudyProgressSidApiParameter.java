/*
 * Sends the currently selected child's user id as sid, read from UserInfoManager when the map is
 * built rather than when the object is created.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class StudyProgressSidApiParameter implements ParamBuilder {

	@Override
	public ParamMap buildParameter() {
		String sid = UserInfoManager.getInstance().getSelectedChildUserId();
		ParamMap params = new ParamMap();
		params.put("sid", new ParamMap.ParamValue(sid, true));
		return params;
	}

}
