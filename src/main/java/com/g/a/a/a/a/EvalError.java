package com.g.a.a.a.a;

import com.lorsano.engine.ErrorInfo;

/**
 * An engine error as the app receives it; number is the error number.
 */
public class EvalError extends ErrorInfo {
    public final int number;

    public EvalError(ErrorInfo error) {
        super(error.type, error.code, error.cause);
        this.status = error.status;
        this.detail = error.detail;
        this.number = error.code;
    }
}
