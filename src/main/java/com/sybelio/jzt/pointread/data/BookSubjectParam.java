/*
 * Builds book_id and subject from the constructor, plus sid read from shared preferences when the
 * parameters are built.
 */
package com.sybelio.jzt.pointread.data;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.utils.PreferenceUtils;

public class BookSubjectParam implements ParamBuilder {

    private String bookId = "";
    private String subject = "";


    public BookSubjectParam(String bookId, String subject) {
        this.bookId = bookId;
        this.subject = subject;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap param = new ParamMap();
        param.put("book_id", new ParamMap.ParamValue(bookId, true));
        param.put("subject", new ParamMap.ParamValue(subject, true));

        // The preference default here is an empty string and nothing replaces it, so an unset sid
        // is sent as an empty value rather than "0".
        String sidStr = PreferenceUtils.getString("shared_preferences_set", "shared_preferences_select_child_user_id", "");
        param.put("sid", new ParamMap.ParamValue(sidStr, true));
        return param;
    }
}
