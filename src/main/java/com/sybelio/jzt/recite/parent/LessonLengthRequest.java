/*
 * Builds request parameters for a lesson: the given lesson id plus a length that is always 15.
 */
package com.sybelio.jzt.recite.parent;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class LessonLengthRequest implements ParamBuilder {
    /**
     * The length is passed to ParamValue as a String, and no constructor lets a caller change it,
     * so every request sends 15.
     */
    private static final String DEFAULT_LENGTH = "15";
    private String lessonId = "";

    public LessonLengthRequest(String lessonId) {
        this.lessonId = lessonId;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap paramMap = new ParamMap();
        paramMap.put("lesson_id", new ParamValue(lessonId, true));
        paramMap.put("length", new ParamValue(DEFAULT_LENGTH, true));
        return paramMap;
    }

}
