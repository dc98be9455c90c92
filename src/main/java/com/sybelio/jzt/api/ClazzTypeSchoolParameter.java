/*
 * Builds request parameters holding a class type and a school id.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class ClazzTypeSchoolParameter implements ParamBuilder{
	
	private String schoolId;
	
	private int clazzType;
	
	public ClazzTypeSchoolParameter(int clazzType, String schoolId){
		this.clazzType = clazzType;
		this.schoolId = schoolId;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap mMyInfoApiParameterMap = new ParamMap();
		// The int is sent as text, for example 3 becomes "3". Concatenating with "" also turns a
		// null schoolId into the text "null".
		mMyInfoApiParameterMap.put("clazz_type", new ParamValue(clazzType + "", true));
		mMyInfoApiParameterMap.put("school_id", new ParamValue(schoolId + "", true));
		return mMyInfoApiParameterMap;
	}

}
