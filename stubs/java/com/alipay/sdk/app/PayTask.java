// Stand-in for the Alipay SDK's PayTask (not served): no pay service is reachable here, so every payment answers
// unpaid (resultStatus 4000, payment failed). Only a test's own call to setResultStatusForTest may change the answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String UNPAID = "4000";
    private static String testResultStatus;

    public PayTask(Activity activity) {
    }

    public static synchronized void setResultStatusForTest(String resultStatus) {
        testResultStatus = resultStatus;
    }

    public String pay(String orderInfo, boolean showLoading) {
        String status;
        synchronized (PayTask.class) {
            status = testResultStatus != null ? testResultStatus : UNPAID;
        }
        return "resultStatus={" + status + "};memo={" + (UNPAID.equals(status) ? "pay service not available" : "")
                + "};result={}";
    }
}
