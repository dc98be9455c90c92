/*
 * Builds request parameters for a Chinese-subject book query: the given book id, a subject fixed
 * to CHINESE, and the selected child's sid read from preferences each time parameters are built.
 */
package com.sybelio.jzt.recite.parent;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;
import com.sybelio.utils.PreferenceUtils;

public class ChineseBookRequest implements ParamBuilder {
    private String bookId = "";

    public ChineseBookRequest(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap paramMap = new ParamMap();
        paramMap.put("book_id", new ParamValue(bookId, true));
        paramMap.put("subject", new ParamValue("CHINESE", true));
        // The sid is read on every build, so a child change after construction is picked up. An
        // unset preference gives an empty sid, which is still sent.
        String sid = PreferenceUtils.getString("shared_preferences_set", "shared_preferences_select_child_user_id", "");
        paramMap.put("sid", new ParamValue(sid, true));
        return paramMap;
    }

}
