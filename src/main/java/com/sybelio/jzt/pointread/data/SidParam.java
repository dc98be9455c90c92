/*
 * Builds a request whose only parameter is sid, the selected child id read from shared preferences
 * each time parameters are built, sent as "0" when empty.
 */
package com.sybelio.jzt.pointread.data;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

public class SidParam implements ParamBuilder {

	public SidParam() {
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap param = new ParamMap();

		String sidStr = PreferenceUtils.getString("shared_preferences_set", "shared_preferences_select_child_user_id", "");
		// 若sid不合法则置为0
		if (StringUtils.isEmpty(sidStr)) {
			sidStr = "0";
		}
		param.put("sid", new ParamMap.ParamValue(sidStr, true));

		return param;
	}
}
