package com.g.a.a.a.a;

import com.lorsano.engine.ErrorInfo;

/**
 * An engine error as the app receives it; b is the error number.
 */
public class e_2 extends ErrorInfo {
    public final int b;

    public e_2(ErrorInfo error) {
        super(error.type, error.code, error.cause);
        this.status = error.status;
        this.detail = error.detail;
        this.b = error.code;
    }
}
