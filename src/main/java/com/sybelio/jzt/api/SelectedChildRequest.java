/*
 * Sends a single "sid" parameter taken from stored preferences.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.utils.PreferenceUtils;

/**
 * 校验选中的是哪个孩子
 */
public class SelectedChildRequest implements ParamBuilder{

	@Override
	public ParamMap buildParameter() {
		ParamMap parameter = new ParamMap();
		// This is read on every call, so the latest stored value is used; an unset preference
		// falls back to an empty string.
		String sessionId = PreferenceUtils.getSharePreference("shared_preferences_set", "shared_preferences_select_child_user_id", "");
		parameter.put("sid", new ParamMap.ParamValue(sessionId,true));
		return parameter;
	}

}
