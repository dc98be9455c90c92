/*
 * Carries the four filters of a book list request (student id, grade level, publisher id and term)
 * and copies them into one ParamMap under sid, clazz_level, publisher_id and term.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

/**
 * 点读书籍列表parameter
 *
 */
public class BookListParameter implements ParamBuilder {

    private String sid = "";
	private String clazzLevel = "";
	private String publisherId = "";
	private String term = "";

	/**
	 * The argument order is sid, clazzLevel, publisherId, term; all four are Strings, so swapped
	 * arguments still compile and would send values under the wrong keys.
	 */
	public BookListParameter(String sid, String clazzLevel, String publisherId, String term) {
        this.sid = sid;
		this.clazzLevel = clazzLevel;
		this.publisherId = publisherId;
		this.term = term;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap params = new ParamMap();
        ParamMap.ParamValue sidValue = new ParamMap.ParamValue(sid, true);
		ParamMap.ParamValue clazzLevelValue = new ParamMap.ParamValue(clazzLevel, true);
		ParamMap.ParamValue publisherIdValue = new ParamMap.ParamValue(publisherId, true);
		ParamMap.ParamValue termValue = new ParamMap.ParamValue(term, true);
        params.put("sid", sidValue);
		params.put("clazz_level", clazzLevelValue);
		params.put("publisher_id", publisherIdValue);
		params.put("term", termValue);
		return params;
	}

}
