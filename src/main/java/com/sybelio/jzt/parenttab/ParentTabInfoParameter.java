/*
 * Supplies the single "create_time" parameter for the navigation tab request; ParentTabManager
 * passes a timestamp read from preferences, 0 when none is stored.
 */
package com.sybelio.jzt.parenttab;

import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

/**
 * @Description: 获取家长端APP导航配置
 */
public class ParentTabInfoParameter implements ParamBuilder {
	Logger2 logger = new Logger2("ParentTabInfoApiParameter");
	private long createTime;

	public ParentTabInfoParameter(long createTime) {
		this.createTime = createTime;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap paramMap = new ParamMap();
		paramMap.put("create_time", new ParamValue("" + createTime, true));
		return paramMap;
	}

}
