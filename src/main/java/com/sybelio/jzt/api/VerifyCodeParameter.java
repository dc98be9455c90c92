/*
 * Packs the mobile number and verification code given at construction, plus the selected student's
 * id, into one parameter map.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.Student;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ValueVolume;

public class VerifyCodeParameter implements ParamBuilder {
    private String verifyCode;
    private String mobile;

    public VerifyCodeParameter(String mobile, String verifyCode) {
        this.mobile = mobile;
        this.verifyCode = verifyCode;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        // The student is read when parameters are built rather than at construction, so the
        // current selection is used. It must not be null, since its id is read without a check.
        Student student = UserInfoManager.getInstance().getSelectedStudent();
        params.put("verify_code", new ValueVolume(verifyCode, true));
        params.put("mobile", new ValueVolume(mobile, true));
        // Appending an empty string turns the id into text whatever its declared type.
        params.put("sid", new ValueVolume(student.getStudent_id() + "", true));
        return params;
    }

}
