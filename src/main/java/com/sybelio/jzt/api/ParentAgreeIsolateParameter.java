/*
 * Wraps a single yes/no answer as the agree_or_not request parameter.
 */
package com.sybelio.jzt.api;

import com.sybelio.logcore.Logger2;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

/**
 * 家长是否同意接口参数
 */
public class ParentAgreeIsolateParameter implements ParamBuilder {
    Logger2 logger = new Logger2("ParentProductAgreeIsolateParameter");
    private boolean agreeOrNot;

    public ParentAgreeIsolateParameter(boolean agreeOrNot) {
        this.agreeOrNot = agreeOrNot;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        // Concatenating with an empty string turns the boolean into the text "true" or "false".
        params.put("agree_or_not", new ParamMap.ParamValue(agreeOrNot + "", true));
        return params;
    }
}
