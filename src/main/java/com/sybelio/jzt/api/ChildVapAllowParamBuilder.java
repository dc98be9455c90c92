package com.sybelio.jzt.api;

/**
 * Allow flag of the selected student for in-app purchases.
 */
public class ChildVapAllowParamBuilder extends AllowRequest {

    public ChildVapAllowParamBuilder(boolean allow) {
        super(allow);
    }
}
