/*
 * Builds paging parameters for a homework list: a type filter, a page number and a page size, all
 * sent as text.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class HomeworkListApiParameter implements ParamBuilder {
	public static final String TYPE_ALL = "";
	public static final String TYPE_HOMEWORK = "HOMEWORK";
	public static final String TYPE_TEACHER_NOTICE = "TEACHER_NOTICE";
	public static final String TYPE_INFORMATION = "INFORMATION";
	public static final String TYPE_REMINDER = "REMINDER";

	private String type = TYPE_ALL;
	/**
	 * Page size used when the two-argument constructor is called; the three-argument constructor
	 * replaces it.
	 */
	private String size = "10";
	private int page;

	public HomeworkListApiParameter(String type, int page) {
		this.type = type;
		this.page = page;
	}
	
	public HomeworkListApiParameter(String type, int page, String size) {
		this.type = type;
		this.page = page;
		this.size = size;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap paramMap = new ParamMap();

		paramMap.put("type", new ParamValue(type, true));
		// page is sent in decimal, so page 2 becomes "2".
		paramMap.put("page", new ParamValue("" + page, true));
		paramMap.put("size", new ParamValue("" + size, true));
		return paramMap;
	}

}
