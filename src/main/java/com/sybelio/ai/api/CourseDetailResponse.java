/*
 * Maps an entire JSON reply straight onto a CourseDetail with Gson, with no envelope field in
 * between, and wraps it in a response.
 */
package com.sybelio.ai.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sybelio.ai.bean.CourseDetail;
import com.sybelio.jzt.api.ApiResponse;
import com.sybelio.utils.StringUtils;

public class CourseDetailResponse extends ApiResponse {

    /**
     * 课程详情
     */
    private CourseDetail courseDetail;

    public static CourseDetailResponse parseRawData(String rawData) {
        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }
        CourseDetailResponse courseDetailResponse = new CourseDetailResponse();
        try {
            Gson gson = new Gson();
            // The whole body is the object, and a malformed body is caught below and leaves
            // courseDetail null.
            CourseDetail courseDetail = gson.fromJson(rawData, new TypeToken<CourseDetail>() {
            }.getType());
            courseDetailResponse.setCourseDetail(courseDetail);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Error code 0 is written whatever the parse outcome, so a null detail is the only sign of
        // failure.
        courseDetailResponse.setErrorCode(0);
        return courseDetailResponse;
    }

    public CourseDetail getCourseDetail() {
        return courseDetail;
    }

    public void setCourseDetail(CourseDetail courseDetail) {
        this.courseDetail = courseDetail;
    }
}
