// Stand-in for the xUtils 2 library (under its shrunk names, as the textbook module calls it): HttpException.
package com.c.a.d;

public class c_2 extends com.lidroid.xutils.exception.HttpException {
    public c_2(int code, String message) {
        super(code, message);
    }

    public c_2(Throwable cause) {
        super(cause);
    }

    public int a() {
        return getExceptionCode();
    }
}
