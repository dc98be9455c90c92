/*
 * Builds subject, session id and book id parameters; subject and book id come from the
 * constructor, and the session id comes from stored preferences.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.utils.PreferenceUtils;

public class SubjectBookRequest implements ParamBuilder {
	private String subject = "";
	
	private String bookId = "";
	
	public SubjectBookRequest(String subject, String bookId) {
		this.subject = subject;
		this.bookId = bookId;
	}
	
	public String getSubject(){
		return subject;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap parameter = new ParamMap();
		
		parameter.put("subject", new ParamMap.ParamValue(subject, true));
		
		// This is read at build time, so the next call sees any change to the stored value; an
		// unset value falls back to an empty string.
		String sessionId = PreferenceUtils.getSharePreference("shared_preferences_set", "shared_preferences_select_child_user_id", "");
		parameter.put("sid", new ParamMap.ParamValue(sessionId, true));
		
		parameter.put("book_id", new ParamMap.ParamValue(bookId, true));
		return parameter;
	}

}
