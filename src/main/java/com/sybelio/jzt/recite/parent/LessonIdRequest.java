/*
 * Builds a request parameter map that holds only the given lesson id under lesson_id.
 */
package com.sybelio.jzt.recite.parent;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class LessonIdRequest implements ParamBuilder {
    /**
     * The id is stored as given, with no check for null or empty.
     */
    private String lessonId;

    public LessonIdRequest(String lessonId) {
        this.lessonId = lessonId;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap paramMap = new ParamMap();
        paramMap.put("lesson_id", new ParamValue(lessonId, true));
        return paramMap;
    }

}
