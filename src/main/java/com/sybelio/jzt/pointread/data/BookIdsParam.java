/*
 * Builds the sid parameter from shared preferences, sent as "0" when empty, together with
 * book_ids, the given JSON array serialized as text.
 */
package com.sybelio.jzt.pointread.data;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import org.json.JSONArray;

public class BookIdsParam implements ParamBuilder {

    private JSONArray bookIds = new JSONArray();

    public BookIdsParam(JSONArray bookIds) {
        // A null array keeps the empty default, so book_ids is then sent as [].
        if (bookIds != null) {
            this.bookIds = bookIds;
        }
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap param = new ParamMap();
        String sidStr = PreferenceUtils.getString("shared_preferences_set", "shared_preferences_select_child_user_id", "");
        // 若sid不合法则置为0
        if (StringUtils.isEmpty(sidStr)) {
            sidStr = "0";
        }
        param.put("sid", new ParamMap.ParamValue(sidStr, true));

        // JSONArray.toString gives compact JSON text. For example, an array holding the numbers 3
        // and 5 is sent as [3,5].
        param.put("book_ids", new ParamMap.ParamValue(bookIds.toString(), true));
        return param;
    }
}
