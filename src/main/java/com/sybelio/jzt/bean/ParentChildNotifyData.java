/*
 * Wraps one string-to-string map read from the JSON key notify_map.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class ParentChildNotifyData implements Serializable {

	/**
	 * 成长态有更新的数据
	 */
	@SerializedName("notify_map")
	private Map<String,String> notify_map;

	/**
	 * Returns the stored map itself, not a copy, and null when the key was absent.
	 */
	public Map<String, String> getNotify_map() {
		return notify_map;
	}

	public void setNotify_map(Map<String, String> notify_map) {
		this.notify_map = notify_map;
	}

}
