/*
 * Builds the parameters for a homework dubbing detail request from four constructor values
 * (homework_id, objective_config_type, dubbing_id and learning_type) and adds the sid fetched from
 * AccountManager inside buildParameter.
 */
package com.sybelio.dub.api2;

import com.sybelio.dub.helper.AccountManager;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class HomeworkDubbingDetailParameter implements ParamBuilder {

    private String dubbingId = "";
    private String homeworkId = "";
    private String objectiveConfigType = "";
    private String learningType = "";
    

    /**
     * The fields are assigned in a different order from the parameters; callers must pass
     * dubbingId, homeworkId, objectiveConfigType and learningType in that parameter order.
     */
    public HomeworkDubbingDetailParameter(String dubbingId, String homeworkId, String objectiveConfigType, String learningType) {
        this.dubbingId = dubbingId;
        this.objectiveConfigType = objectiveConfigType;
        this.homeworkId = homeworkId;
        this.learningType = learningType;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap param = new ParamMap();
        param.put("homework_id", new ParamMap.ParamValue(this.homeworkId, true));
        param.put("objective_config_type", new ParamMap.ParamValue(this.objectiveConfigType, true));
        param.put("dubbing_id", new ParamMap.ParamValue(this.dubbingId, true));
        param.put("learning_type", new ParamMap.ParamValue(this.learningType, true));
        // Read on each call, so an sid change between construction and building is picked up.
        String sid = AccountManager.getInstance().getSid();
        param.put("sid", new ParamMap.ParamValue(sid, true));
        return param;
    }

}
