// Stand-in for the xUtils 2 library (under its shrunk names, as the textbook module calls it): ResponseInfo.
package com.c.a.e;

public class d_2<T> {
    public final T a;
    public final int b;

    public d_2(T result, int statusCode) {
        this.a = result;
        this.b = statusCode;
    }
}
