package com.velvalix.booksdk.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velvalix.booksdk.callback.ReqCallBack;
import com.velvalix.booksdk.net.NetUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts form requests to the book service and hands results back on the main thread.
 */
public class RequestManager {
    private static RequestManager instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    private RequestManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager(context);
        }
        return instance;
    }

    /** POSTs the parameters to the service path; the body text is the result. */
    public void request(String path, HashMap<String, String> params, final ReqCallBack callBack) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        Request request = new Request.Builder().url(NetUtils.getApiHost() + path).post(form.build()).build();
        NetUtils.getOkHttpClient(context).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(9999, String.valueOf(e.getMessage()), callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    deliverSuccess(body, callBack);
                } else {
                    deliverFailure(response.code(), body, callBack);
                }
            }
        });
    }

    /** GETs a url; the body text is the result. */
    public void get(String url, final ReqCallBack callBack) {
        Request request = new Request.Builder().url(url).build();
        NetUtils.getOkHttpClient(context).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(9999, String.valueOf(e.getMessage()), callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    deliverSuccess(body, callBack);
                } else {
                    deliverFailure(response.code(), body, callBack);
                }
            }
        });
    }

    public void deliverSuccess(final Object result, final ReqCallBack callBack) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) callBack.onReqSuccess(result);
            }
        });
    }

    public void deliverFailure(final int errcode, final String errmsg, final ReqCallBack callBack) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) callBack.onReqFailed(errcode, errmsg);
            }
        });
    }
}
