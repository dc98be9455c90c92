// Stand-in for the xUtils 2 library: HttpHandler; the shrunk name com.c.a.e.b_2 is its base.
package com.lidroid.xutils.http;

public class HttpHandler<T> extends com.c.a.e.b_2<T> {
    public HttpHandler(com.c.a.e.a.d_2<T> callback) {
        super(callback);
    }
}
