/*
 * Supplies an empty parameter map for requests that send no parameters of their own.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class ParentEmptyParameter implements ParamBuilder {
    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        return params;
    }
}
