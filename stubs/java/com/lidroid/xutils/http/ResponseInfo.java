// Stand-in for the xUtils 2 library: ResponseInfo; the shrunk name com.c.a.e.d_2 is its base.
package com.lidroid.xutils.http;

public class ResponseInfo<T> extends com.c.a.e.d_2<T> {
    public final T result;
    public final int statusCode;

    public ResponseInfo(T result, int statusCode) {
        super(result, statusCode);
        this.result = result;
        this.statusCode = statusCode;
    }
}
