/*
 * Sends a grade level and a self-study type as clazz_level and self_study_type, and adds
 * is_preview set to "1" only for the staging server with the preview switch on.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.ServerConfig;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.utils.StringUtils;

/**
 * 课后自学parameter
 *
 */
public class SelfStudyParameter implements ParamBuilder {

	private String clazzLevel = "";
	private String selfStudyType = "";

	public SelfStudyParameter(String clazzLevel, String selfStudyType) {
		this.clazzLevel = clazzLevel;
		this.selfStudyType = selfStudyType;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap params = new ParamMap();
		ParamMap.ParamValue clazzLevelValue = new ParamMap.ParamValue(clazzLevel, true);
		ParamMap.ParamValue selfStudyTypeValue = new ParamMap.ParamValue(selfStudyType, true);
		params.put("clazz_level", clazzLevelValue);
		params.put("self_study_type", selfStudyTypeValue);
		// Evaluated on each build; any other SERVER_TYPE, or PREVIEW_SWITCH off, sends no
		// is_preview key at all.
		if(StringUtils.isEqual(ServerConfig.SERVER_TYPE, "staging") && ServerConfig.PREVIEW_SWITCH){
            ParamMap.ParamValue is_preview = new ParamMap.ParamValue("1", true);
            params.put("is_preview", is_preview);
        }
		return params;
	}

}
