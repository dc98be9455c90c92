package com.sybelio.jzt.api;

/**
 * Allow flag of the selected student for the fairyland entry.
 */
public class FairlandAllowParamBuilder extends AllowRequest {

    public FairlandAllowParamBuilder(boolean allow) {
        super(allow);
    }
}
