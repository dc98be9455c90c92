package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

/**
 * Check of the code sent for a forgotten password; it carries no parameter of its own.
 */
public class VerifyCodeParamBuilder implements ParamBuilder {

    @Override
    public ParamMap buildParameter() {
        return new ParamMap();
    }
}
