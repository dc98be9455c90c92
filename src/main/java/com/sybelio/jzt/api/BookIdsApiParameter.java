/*
 * Sends a list of book ids as a single parameter, book_ids, whose value is the JSON text of the
 * array.
 */
package com.sybelio.jzt.api;

import org.json.JSONArray;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class BookIdsApiParameter implements ParamBuilder {

	private JSONArray bookIds;

	public BookIdsApiParameter(JSONArray bookIds) {
		this.bookIds = bookIds;
		// A null array is replaced by an empty one, so buildParameter never dereferences null and
		// sends "[]".
		if (this.bookIds == null) {
			this.bookIds = new JSONArray();
		}
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap paramMap = new ParamMap();
		paramMap.put("book_ids", new ParamValue(bookIds.toString(), true));
		return paramMap;
	}

}
