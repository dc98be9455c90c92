/*
 * Builds request parameters with a teacher id and a sid, both passed through as given.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class TeacherSidParameter implements ParamBuilder{
	
	private String teacherId;
	
	private String sid;
	
	public TeacherSidParameter(String teacherId, String sid){
		this.teacherId = teacherId;
		this.sid = sid;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap mMyInfoApiParameterMap = new ParamMap();
		// No string conversion is applied here, so a null argument reaches ParamValue as null.
		mMyInfoApiParameterMap.put("teacher_id", new ParamValue(teacherId, true));
		mMyInfoApiParameterMap.put("sid", new ParamValue(sid, true));
		return mMyInfoApiParameterMap;
	}

}
