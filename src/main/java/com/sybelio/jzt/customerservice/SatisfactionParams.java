package com.sybelio.jzt.customerservice;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

/**
 * Carries one satisfaction evaluation and turns it into request parameters. buildParameter writes
 * each field as a string under its own name, stores soId under the key soid, and always adds
 * ifClose as true.
 */
public class SatisfactionParams implements ParamBuilder {
    private String soId;
    private String employeeId;
    private String customerId;
    private String satisfactionId;
    private int reason0;
    private int reason1;
    private int reason2;
    private int reason3;
    private int solveProblem;

    /**
     * reason0 comes after reason3 in the argument list, matching the call in EvaluationManager.
     */
    public SatisfactionParams(String soid,String employeeId,String customerId,String satisfactionId,int reason1,
                              int reason2,int reason3,int reason0,int solveProblem){
        this.soId = soid;
        this.employeeId = employeeId;
        this.customerId = customerId;
        this.satisfactionId = satisfactionId;
        this.reason0 = reason0;
        this.reason1 = reason1;
        this.reason2 = reason2;
        this.reason3 = reason3;
        this.solveProblem = solveProblem;
    }
    @Override
    public ParamMap buildParameter() {
        ParamMap paramMap = new ParamMap();
        // String concatenation turns a null soId or employeeId into the text "null". customerId
        // and satisfactionId are passed unchanged.
        paramMap.put("soid", new ParamMap.ParamValue(""+soId, false));
        paramMap.put("employeeId", new ParamMap.ParamValue(""+employeeId, false));
        paramMap.put("customerId", new ParamMap.ParamValue(customerId, false));
        paramMap.put("satisfactionId", new ParamMap.ParamValue(satisfactionId, false));
        paramMap.put("reason1", new ParamMap.ParamValue(""+reason1, false));
        paramMap.put("reason2", new ParamMap.ParamValue(""+reason2, false));
        paramMap.put("reason3", new ParamMap.ParamValue(""+reason3, false));
        paramMap.put("reason0", new ParamMap.ParamValue(""+reason0, false));
        paramMap.put("solveProblem", new ParamMap.ParamValue(""+solveProblem, false));
        // A constant value that no field controls.
        paramMap.put("ifClose", new ParamMap.ParamValue("true", false));
        return paramMap;
    }

}
