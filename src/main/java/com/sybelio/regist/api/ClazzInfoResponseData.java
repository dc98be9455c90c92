/*
 * Maps the whole JSON body onto a TeacherInfo with Gson. A null or empty body gives null.
 */
package com.sybelio.regist.api;

import com.sybelio.regist.model.TeacherInfo;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class ClazzInfoResponseData extends BaseResponseData {

    private TeacherInfo clazzInfo;

    public static ClazzInfoResponseData parseRawData(String rawData) {
        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }

        ClazzInfoResponseData result = new ClazzInfoResponseData();
        // No exception is caught here, so a Gson parse error goes up to the caller instead of
        // becoming error code 2002.
        result.setClazzInfo(JsonUtils.getGson().fromJson(rawData, TeacherInfo.class));
        result.setErrorCode(0);
        return result;
    }

    public TeacherInfo getClazzInfo() {
        return clazzInfo;
    }

    public void setClazzInfo(TeacherInfo clazzInfo) {
        this.clazzInfo = clazzInfo;
    }

}
