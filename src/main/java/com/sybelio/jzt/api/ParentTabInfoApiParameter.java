/*
 * Builds request parameters from an sid and a pwd; there are two constructors, and one of them
 * also takes an ownerId first.
 */
package com.sybelio.jzt.api;

import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class ParentTabInfoApiParameter implements ParamBuilder {
	

	  Logger2 logger = new Logger2("ParentTabInfoApiParameter");
	  

	private String sid;
	private String pwd;
	private String ownerId;
	
	public ParentTabInfoApiParameter(String sid, String pwd) {
		this.sid = sid;
		this.pwd = pwd;
	}
	
	/**
	 * The argument order here is ownerId, sid, pwd, while the two-argument form takes sid first;
	 * all are Strings, so a mix-up still compiles.
	 */
	public ParentTabInfoApiParameter(String ownerId, String sid, String pwd) {
		this.ownerId = ownerId;
		this.sid = sid;
		this.pwd = pwd;
	}
    
	@Override
	public ParamMap buildParameter() {
		ParamMap paramMap = new ParamMap();
		paramMap.put("sid", new ParamValue(sid, true));
		paramMap.put("pwd", new ParamValue(pwd, true));
		return paramMap;
	}

	
	
}
