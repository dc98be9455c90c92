/*
 * Builds share parameters from an optional book id and an optional unit id.
 */
package com.sybelio.jzt.api;

import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;
import com.sybelio.utils.StringUtils;

public class SelfStudyShareApiParameter implements ParamBuilder {

	Logger2 logger = new Logger2("SelfStudyShareApiParameter");

	private String bookId;
	private String unitId;

	public SelfStudyShareApiParameter(String bookId, String unitId) {
		this.bookId = bookId;
		this.unitId = unitId;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap paramMap = new ParamMap();
		// Each key is added only when its value is non-empty, so when both values are empty the
		// request carries an empty map.
		if (!StringUtils.isEmpty(bookId)) {
			paramMap.put("book_id", new ParamValue(bookId, true));
		}
		
		if (!StringUtils.isEmpty(unitId)) {
			paramMap.put("unit_id", new ParamValue(unitId, true));
		}
		return paramMap;
	}

}
