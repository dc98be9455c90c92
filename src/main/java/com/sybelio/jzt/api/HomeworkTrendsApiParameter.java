/*
 * Packs the three identifiers hid, ht and sid, exactly as given to the constructor, into a
 * parameter map under keys of the same names.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class HomeworkTrendsApiParameter implements ParamBuilder {

	private String hid;
	private String ht;
	private String sid;
	
	public HomeworkTrendsApiParameter(String hid, String ht, String sid) {
		this.hid = hid;
		this.ht = ht;
		this.sid = sid;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap paramMap = new ParamMap();
		paramMap.put("hid", new ParamValue(hid, true));
		paramMap.put("ht", new ParamValue(ht, true));
		paramMap.put("sid", new ParamValue(sid, true));
		return paramMap;
	}

}
