package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.Student;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

/**
 * Daily app use time, in minutes, allowed for the selected student.
 */
public class UseTimeParamBuilder implements ParamBuilder {
    private String useTime;

    public UseTimeParamBuilder(String useTime) {
        this.useTime = useTime;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap param = new ParamMap();
        Student mChild = UserInfoManager.getInstance().getSelectedStudent();
        param.put("use_time", new ParamValue(useTime, true));
        param.put("sid", new ParamValue(mChild.getStudent_id() + "", true));
        return param;
    }
}
