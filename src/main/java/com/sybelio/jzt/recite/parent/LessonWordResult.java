/*
 * Deserialises the whole raw response with Gson into lesson word info held in a public field. The
 * error code is 0 on success and 2002 when any exception is thrown.
 */
package com.sybelio.jzt.recite.parent;

import com.sybelio.jzt.api.ApiResponse;
import com.sybelio.jzt.recite.bean.ParentReciteBookLessonWordInfo;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class LessonWordResult extends ApiResponse {
    public ParentReciteBookLessonWordInfo lessonWordInfo;

    public static LessonWordResult parseRawData(String rawData) {
        if (!StringUtils.isNotEmpty(rawData)) {
            // Empty input gives null, not a result with an error code set.
            return null;
        }
        LessonWordResult result = new LessonWordResult();
        try {
            result.lessonWordInfo = JsonUtils.getGson().fromJson(rawData, ParentReciteBookLessonWordInfo.class);
            result.setErrorCode(0);
        } catch (Exception e) {
            result.setErrorCode(2002);
            e.printStackTrace();
        }
        return result;
    }
}
