/*
 * Builds request parameters for a subject and book id given at construction, plus the selected
 * child's sid, which is read from preferences each time parameters are built. The subject can also
 * be read back through its getter.
 */
package com.sybelio.jzt.recite.parent;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;
import com.sybelio.utils.PreferenceUtils;

public class SubjectBookRequest implements ParamBuilder {
    private String subject = "";
    private String bookId = "";

    public SubjectBookRequest(String subject, String bookId) {
        this.subject = subject;
        this.bookId = bookId;
    }

    /**
     * @return 学科
     */
    public String getSubject() {
        return subject;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap paramMap = new ParamMap();
        paramMap.put("subject", new ParamValue(subject, true));
        paramMap.put("book_id", new ParamValue(bookId, true));
        // An unset preference gives an empty sid, which is still sent.
        String sid = PreferenceUtils.getString("shared_preferences_set", "shared_preferences_select_child_user_id", "");
        paramMap.put("sid", new ParamValue(sid, true));
        return paramMap;
    }

}
