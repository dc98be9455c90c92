/*
 * Builds request parameters holding only the selected student's id, sent as sid.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.Student;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ValueVolume;

public class StudentIdParameter implements ParamBuilder {
    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        // Used without a null check, so a student must already be selected in UserInfoManager when
        // buildParameter runs.
        Student student = UserInfoManager.getInstance().getSelectedStudent();
        params.put("sid", new ValueVolume(student.getStudent_id() + "", true));
        return params;
    }
}
