/*
 * Builds a one-entry parameter map carrying the session sid given to the constructor under the key
 * sid.
 */
package com.sybelio.jzt.api;

import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

/**
 * 家长列表Api接口参数
 * 
 *
 */
public class ParentListParameter implements ParamBuilder{
	
	Logger2 logger = new Logger2("ParentListApiParameter");
	
	/**
	 * session的sid
	 */
	private String sid;
	
	/**
	 * The sid is stored as given, null included, and sent on every build.
	 */
	public ParentListParameter(String sid) {
		this.sid = sid;
	}
	/**
	 * 数据参数
	 */
	@Override
	public ParamMap buildParameter() {
		ParamMap map = new ParamMap();
		map.put("sid", new ParamValue(sid,true));
		return map;
	}
	

}
