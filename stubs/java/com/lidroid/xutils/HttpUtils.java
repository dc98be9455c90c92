// Stand-in for the xUtils 2 library: HttpUtils under its readable names; the shrunk-name HttpUtils (com.c.a.c_2) does the work.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public class HttpUtils extends com.c.a.c_2 {
    public HttpUtils configRequestThreadPoolSize(int size) {
        return this;
    }

    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename, RequestCallBack<File> callback) {
        return (HttpHandler<File>) b(com.c.a.e.b.b_2.a_2.GET, url, target, null, autoResume, autoRename, callback);
    }

    public HttpHandler<File> download(String url, String target, RequestCallBack<File> callback) {
        return download(url, target, false, false, callback);
    }
}
