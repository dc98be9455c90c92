/*
 * Builds the parameters for a single-book request: book_id from the constructor, plus sid, the
 * selected child id read from shared preferences. An empty stored sid is sent as "0".
 */
package com.sybelio.jzt.pointread.data;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

public class BookDetailParam implements ParamBuilder{

	private String bookId = "";

	public BookDetailParam(String bookId) {
		this.bookId = bookId;
	}

	public String getBookId() {
		return bookId;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap param = new ParamMap();

		param.put("book_id", new ParamMap.ParamValue(bookId, true));

		// sid is read each time parameters are built, so it follows whichever child is currently
		// selected.
		String sidStr = PreferenceUtils.getString("shared_preferences_set", "shared_preferences_select_child_user_id", "");
		// 若sid不合法则置为0
		if (StringUtils.isEmpty(sidStr)) {
			sidStr = "0";
		}
		param.put("sid", new ParamMap.ParamValue(sidStr, true));

		return param;
	}
}
