/*
 * Builds a request map with the sid and a self-study types string, both taken unchanged from the
 * constructor, which always overwrites the empty-string field defaults.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class SelfStudyTypesApiParameter implements ParamBuilder {
	/**
	 * 通用sid参数
	 */
	private String sid = "";
    private String selfStudyTypes = "";

	public SelfStudyTypesApiParameter(String sid, String selfStudyTypes) {
		this.sid = sid;
        this.selfStudyTypes = selfStudyTypes;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap params = new ParamMap();
		params.put("sid", new ParamMap.ParamValue(sid, true));
        params.put("self_study_types", new ParamMap.ParamValue(selfStudyTypes, true));
		return params;
	}

}
