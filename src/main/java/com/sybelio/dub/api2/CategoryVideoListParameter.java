/*
 * Builds the request parameters category_id, dubbing_level and sid from the three constructor
 * arguments, each wrapped as a ParamValue with flag true.
 */
package com.sybelio.dub.api2;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class CategoryVideoListParameter implements ParamBuilder {

	private String categoryId = "";
	private String dubbingLevel = "";
	private String sid = "";

	/**
	 * The arguments replace the empty-string defaults as given, so a null argument is sent as null
	 * rather than as empty text.
	 */
	public CategoryVideoListParameter(String categoryId, String dubbingLevel,String sid) {
		this.categoryId = categoryId;
		this.dubbingLevel = dubbingLevel;
		this.sid = sid;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap param = new ParamMap();
		param.put("category_id", new ParamMap.ParamValue(this.categoryId, true));
		param.put("dubbing_level", new ParamMap.ParamValue(this.dubbingLevel, true));
        param.put("sid", new ParamMap.ParamValue(this.sid, true));
		return param;
	}

}
