/*
 * Builds the parameters for a homework album request: homework_id, objective_config_type and
 * learning_type come from the constructor, plus sid. The sid is not stored but read from
 * AccountManager when buildParameter runs, so it reflects the account at the time the map is
 * built, not when this object was constructed.
 */
package com.sybelio.dub.api2;

import com.sybelio.dub.helper.AccountManager;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class HomeworkAlbumParameter implements ParamBuilder {

    private String homeworkId = "";
    private String objectiveConfigType = "";
    private String learningType = "";
    

    public HomeworkAlbumParameter(String homeworkId, String objectiveConfigType, String learningType) {
        this.objectiveConfigType = objectiveConfigType;
        this.homeworkId = homeworkId;
        this.learningType = learningType;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap param = new ParamMap();
        param.put("homework_id", new ParamMap.ParamValue(this.homeworkId, true));
        param.put("objective_config_type", new ParamMap.ParamValue(this.objectiveConfigType, true));
        param.put("learning_type", new ParamMap.ParamValue(this.learningType, true));
        String sid = AccountManager.getInstance().getSid();
        param.put("sid", new ParamMap.ParamValue(sid, true));
        return param;
    }

}
