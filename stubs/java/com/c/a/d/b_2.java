// Stand-in for the xUtils 2 library (under its shrunk names, as the textbook module calls it): DbException.
package com.c.a.d;

public class b_2 extends com.lidroid.xutils.exception.DbException {
    public b_2(String message) {
        super(message);
    }

    public b_2(Throwable cause) {
        super(cause);
    }
}
