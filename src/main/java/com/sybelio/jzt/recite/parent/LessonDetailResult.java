/*
 * Extracts lesson details from a raw response. The body is parsed as a JSON object, its
 * lesson_info member is taken as a string, and Gson maps that string to the detail bean. The error
 * code is 0 on success and 2002 on a JSONException.
 */
package com.sybelio.jzt.recite.parent;

import com.sybelio.jzt.api.ApiResponse;
import com.sybelio.jzt.recite.bean.ParentReciteBookLessonDetailInfo;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LessonDetailResult extends ApiResponse {
    private ParentReciteBookLessonDetailInfo lessonDetail;

    public static LessonDetailResult parseRawData(String rawData) {
        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }
        LessonDetailResult result = new LessonDetailResult();
        try {
            JSONObject jsonObject = new JSONObject(rawData);
            // A nested object comes back from optString as its JSON text. If lesson_info is
            // missing, optString gives an empty string and Gson returns null for empty input, so
            // lessonDetail is null while the error code is still 0.
            result.setLessonDetail(JsonUtils.getGson().fromJson(jsonObject.optString("lesson_info"), ParentReciteBookLessonDetailInfo.class));
            result.setErrorCode(0);
        } catch (JSONException e) {
            result.setErrorCode(2002);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @return 课程详情
     */
    public ParentReciteBookLessonDetailInfo getLessonDetail() {
        return lessonDetail;
    }

    public void setLessonDetail(ParentReciteBookLessonDetailInfo lessonDetail) {
        this.lessonDetail = lessonDetail;
    }

}
