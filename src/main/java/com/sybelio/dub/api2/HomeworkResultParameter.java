/*
 * Sends the caller's homework_result_data string unchanged, with the sid read from AccountManager
 * each time buildParameter runs. Any formatting of the result data is the caller's job before
 * construction.
 */
package com.sybelio.dub.api2;

import com.sybelio.dub.helper.AccountManager;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class HomeworkResultParameter implements ParamBuilder {

    private String homeworkResultData = "";
    

    public HomeworkResultParameter(String homeworkResultData) {
        this.homeworkResultData = homeworkResultData;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap param = new ParamMap();
        param.put("homework_result_data", new ParamMap.ParamValue(this.homeworkResultData, true));
        String sid = AccountManager.getInstance().getSid();
        param.put("sid", new ParamMap.ParamValue(sid, true));
        return param;
    }

}
