package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

/**
 * Forgotten-password request; it carries no parameter of its own.
 */
public class ForgetPwdParamBuilder implements ParamBuilder {

    @Override
    public ParamMap buildParameter() {
        return new ParamMap();
    }
}
