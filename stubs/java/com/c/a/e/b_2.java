// Stand-in for the xUtils 2 library (under its shrunk names, as the textbook module calls it): HttpHandler: one request running on the HttpUtils executor.
package com.c.a.e;

import android.os.Handler;
import android.os.Looper;

import com.c.a.e.a.d_2;

public class b_2<T> {
    private final d_2<T> callback;
    private volatile boolean cancelled;
    final Handler main = new Handler(Looper.getMainLooper());

    public b_2(d_2<T> callback) {
        this.callback = callback;
    }

    public d_2<T> b() {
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
