/*
 * Builds offset-based paging parameters with a fixed page size of LIMIT.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class PagedRequest implements ParamBuilder {
	public static final int LIMIT = 10;
	private int startIndex;

	public PagedRequest(int startIndex) {
		this.startIndex = startIndex;
	}

	/**
	 * Lets the same builder be moved to another offset and reused; with index 20 it sends start=20
	 * and limit=10.
	 */
	public void setStartIndex(int index) {
		this.startIndex = index;
	}

	public int getStartIndex() {
		return startIndex;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap param = new ParamMap();
		param.put("start", new ParamValue(startIndex + "", true));
		param.put("limit", new ParamValue(LIMIT + "", true));
		return param;
	}

}
