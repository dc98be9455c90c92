/*
 * Carries a student id and a book id and emits them as the sid and book_id request parameters,
 * each wrapped in a ParamValue with the same true flag.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

/**
 * 绘本详情购买parameter
 *
 */
public class BookDetailParameter implements ParamBuilder {

    private String sid = "";
	private String bookId = "";

	public BookDetailParameter(String sid, String bookId) {
        this.sid = sid;
		this.bookId = bookId;
	}

	/**
	 * Builds a fresh two-entry map on every call from the values fixed at construction.
	 */
	@Override
	public ParamMap buildParameter() {
		ParamMap params = new ParamMap();
        ParamMap.ParamValue sidValue = new ParamMap.ParamValue(sid, true);
		ParamMap.ParamValue bookIdValue = new ParamMap.ParamValue(bookId, true);
        params.put("sid", sidValue);
		params.put("book_id", bookIdValue);
		return params;
	}

}
