/*
 * Builds the parameters for creating a group from the session sid, creation time and group name
 * passed to the constructor, sent as sid, create_time and group_name.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class GroupCreateParameter implements ParamBuilder {

	/**
	 * session的sid
	 */
	private String sid = "";

	/**
	 * 创建时间
	 */
	private String createTime = "";
	
	/**
	 * 创建组名称
	 */
	private String groupName = "";
	
	
	/**
	 * Arguments are stored as given; createTime stays a plain string and is sent without
	 * formatting or any check.
	 */
	public GroupCreateParameter(String sid,String createTime,String groupName) {
		this.sid = sid;
		this.createTime = createTime;
		this.groupName = groupName;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap map = new ParamMap();
		map.put("sid", new ParamValue(sid,true));
		map.put("create_time", new ParamValue(createTime, true));
		map.put("group_name", new ParamValue(groupName, true));
		return map;
	}
	
}
