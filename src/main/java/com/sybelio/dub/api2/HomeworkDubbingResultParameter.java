/*
 * Carries the same four keys as the detail parameter (homework_id, objective_config_type,
 * dubbing_id and learning_type) for the homework dubbing result request, and appends sid from
 * AccountManager when the map is built.
 */
package com.sybelio.dub.api2;

import com.sybelio.dub.helper.AccountManager;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class HomeworkDubbingResultParameter implements ParamBuilder {

    private String dubbingId = "";
    private String homeworkId = "";
    private String objectiveConfigType = "";
    private String learningType = "";

    /**
     * The argument order is dubbingId, homeworkId, objectiveConfigType, learningType; a null
     * argument overwrites the empty-string default and is sent as null.
     */
    public HomeworkDubbingResultParameter(String dubbingId, String homeworkId, String objectiveConfigType, String learningType) {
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
        // Fetched at build time rather than stored, so the current account's sid is used.
        String sid = AccountManager.getInstance().getSid();
        param.put("sid", new ParamMap.ParamValue(sid, true));
        return param;
    }

}
