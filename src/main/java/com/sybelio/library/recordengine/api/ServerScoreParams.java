package com.sybelio.library.recordengine.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

/**
 * The engine configuration query takes no parameters.
 */
public class ServerScoreParams implements ParamBuilder {

    @Override
    public ParamMap buildParameter() {
        return new ParamMap();
    }
}
