/*
 * Builds request parameters naming a teacher, a class and a sid, each converted to text.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class TeacherClazzStudentParameter implements ParamBuilder{
	
	private String teacherId;
	
	private String clazzId;
	
	private String sid;
	
	public TeacherClazzStudentParameter(String teacherId, String clazzId, String sid){
		this.teacherId = teacherId;
		this.clazzId = clazzId;
		this.sid = sid;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap mMyInfoApiParameterMap = new ParamMap();
		// Each value is concatenated with "", so a null becomes the text "null" rather than a null
		// parameter value.
		mMyInfoApiParameterMap.put("teacher_id", new ParamValue(teacherId + "", true));
		mMyInfoApiParameterMap.put("clazz_id", new ParamValue(clazzId + "", true));
		mMyInfoApiParameterMap.put("sid", new ParamValue(sid + "", true));
		return mMyInfoApiParameterMap;
	}

}
