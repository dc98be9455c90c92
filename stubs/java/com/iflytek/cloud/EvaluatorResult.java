// Stand-in for the iFlytek speech-evaluation SDK (not served): an evaluation result (XML text).
package com.iflytek.cloud;

public class EvaluatorResult {
    private final String result;

    public EvaluatorResult(String result) {
        this.result = result;
    }

    public String getResultString() {
        return result;
    }
}
