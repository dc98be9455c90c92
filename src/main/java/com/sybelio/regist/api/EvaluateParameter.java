/*
 * Builds the service-evaluation request fields: several identifiers, a satisfaction id, four
 * reason values, a solve flag and a fixed ifClose of "true". Every field is created with false as
 * the second ParamValue argument, while the other builders in this package pass true.
 */
package com.sybelio.regist.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class EvaluateParameter implements ParamBuilder {

    private String soid;
    private String employeeId;
    private String customerId;
    private String satisfactionId;

    private int reason1;
    private int reason2;
    private int reason3;
    private int reason0;
    private int solveProblem;

    public EvaluateParameter(String soid, String employeeId, String customerId,
            String satisfactionId, int reason1, int reason2, int reason3, int reason0,
            int solveProblem) {
        this.soid = soid;
        this.employeeId = employeeId;
        this.customerId = customerId;
        this.satisfactionId = satisfactionId;
        this.reason1 = reason1;
        this.reason2 = reason2;
        this.reason3 = reason3;
        this.reason0 = reason0;
        this.solveProblem = solveProblem;
    }

    /**
     * 生成评价参数
     * 
     * @return params
     */
    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        // soid and employeeId pass through "" concatenation, so a null becomes "null". customerId
        // and satisfactionId are passed as given.
        params.put("soid", new ParamValue(soid + "", false));
        params.put("employeeId", new ParamValue(employeeId + "", false));
        params.put("customerId", new ParamValue(customerId, false));
        params.put("satisfactionId", new ParamValue(satisfactionId, false));
        // The int fields become decimal strings; for example, reason1 = 2 is sent as "2".
        params.put("reason1", new ParamValue(reason1 + "", false));
        params.put("reason2", new ParamValue(reason2 + "", false));
        params.put("reason3", new ParamValue(reason3 + "", false));
        params.put("reason0", new ParamValue(reason0 + "", false));
        params.put("solveProblem", new ParamValue(solveProblem + "", false));
        // In the signature's sorted order these keys follow app_key as customerId, employeeId,
        // ifClose, reason0 to reason3, satisfactionId, soid, solveProblem.
        params.put("ifClose", new ParamValue("true", false));
        return params;
    }
}
