/*
 * An Exception that carries an ErrorInfo. getError and getInnerError return the same object, and
 * no message or cause is set.
 */
package com.lansalix.eval.oral.sdk.engine.util;

import com.lorsano.engine.ErrorInfo;

public class ResponseHandler extends Exception {

    private ErrorInfo innerError;

    public ResponseHandler(ErrorInfo innerError) {
        this.innerError = innerError;
    }

    public ErrorInfo getError() {
        return innerError;
    }

    public ErrorInfo getInnerError() {
        return innerError;
    }
}
