// Stand-in for the xUtils 2 library: HttpHandler: one request running on the HttpUtils executor.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.http.callback.RequestCallBack;

public class HttpHandler<T> {
    private final RequestCallBack<T> callback;
    private volatile boolean cancelled;
    final Handler main = new Handler(Looper.getMainLooper());

    public HttpHandler(RequestCallBack<T> callback) {
        this.callback = callback;
    }

    public RequestCallBack<T> getRequestCallBack() {
        return callback;
    }

    public void cancel() {
        cancelled = true;
    }

    public void onCancel() {
        cancel();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void post(Runnable r) {
        main.post(r);
    }
}
