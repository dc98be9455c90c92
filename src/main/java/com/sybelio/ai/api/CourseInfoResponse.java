/*
 * Reads a whole JSON reply into a CourseInfo with Gson and stores it on a new response object.
 */
package com.sybelio.ai.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sybelio.ai.bean.CourseInfo;
import com.sybelio.jzt.api.ApiResponse;
import com.sybelio.utils.StringUtils;

public class CourseInfoResponse extends ApiResponse {

    private CourseInfo courseInfo;

    public static CourseInfoResponse parseRawData(String rawData) {
        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }
        CourseInfoResponse courseInfoResponse = new CourseInfoResponse();
        try {
            Gson gson = new Gson();
            // No "data" envelope is read here, unlike the list responses, so the top-level keys
            // must match CourseInfo.
            CourseInfo courseInfo = gson.fromJson(rawData, new TypeToken<CourseInfo>() {
            }.getType());
            courseInfoResponse.setCourseInfo(courseInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set even when Gson threw, leaving courseInfo null in that case.
        courseInfoResponse.setErrorCode(0);
        return courseInfoResponse;
    }

    public CourseInfo getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(CourseInfo courseInfo) {
        this.courseInfo = courseInfo;
    }
}
