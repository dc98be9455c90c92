/*
 * Builds the parameters for an English book query: the given book id, a fixed ENGLISH subject, and
 * the selected child's id read from preferences.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;
import com.sybelio.utils.PreferenceUtils;

public class EnglishBookRequest implements ParamBuilder {
	private String bookId = "";

	public EnglishBookRequest(String bookId) {
		this.bookId = bookId;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap param = new ParamMap();
		param.put("book_id", new ParamValue(bookId, true));
		param.put("subject", new ParamValue("ENGLISH", true));
		// When no child id is stored, an empty sid is sent.
		String mSelectStudentId = PreferenceUtils.getString(
				"shared_preferences_set",
				"shared_preferences_select_child_user_id",
				"");
		param.put("sid", new ParamValue(mSelectStudentId, true));
		return param;
	}
}
