/*
 * Builds a paged publish-history request: the publish flag goes out as dubbing_is_publish, along
 * with sid and page.
 */
package com.sybelio.dub.api2;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class PublishHistoryPageParameter implements ParamBuilder {

	private String publishFlag = "";
	private String sid;
	private int page = 0;

	public PublishHistoryPageParameter(String publishFlag, String sid,
			int page) {
		this.publishFlag = publishFlag;
		this.sid = sid;
		this.page = page;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap param = new ParamMap();
		param.put("dubbing_is_publish", new ParamMap.ParamValue(this.publishFlag, true));
		param.put("sid", new ParamMap.ParamValue(this.sid, true));
        // The int page is sent as its decimal text, so page 2 becomes "2"; negative values are
        // passed on as given.
        param.put("page", new ParamMap.ParamValue(String.valueOf(page), true));
		return param;
	}

}
