/*
 * Builds the paged tag request: page, tag_id and the selected child user id, which is read from
 * UserInfoManager each time buildParameter runs.
 */
package com.sybelio.jzt.api.model;

import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class NewsTagPageRequestParams implements ParamBuilder {

	private int page = 0;
	private String tagId = "";

	public NewsTagPageRequestParams(String tagId, int page) {
		this.tagId = tagId;
		this.page = page;
	}

	@Override
	public ParamMap buildParameter() {
		String sid = UserInfoManager.getInstance().getSelectedChildUserId();

		ParamMap paramMap = new ParamMap();
		paramMap.put("page", new ParamValue("" + page, true));
		// tagId is passed as is, so a null tag id reaches ParamValue as null, while page is always
		// converted to text.
		paramMap.put("tag_id", new ParamValue(tagId, true));
		paramMap.put("sid", new ParamValue(sid, true));
		return paramMap;
	}
}
