// Stand-in for the xUtils 2 library: RequestCallBack, a callback of the shrunk-name kind (com.c.a.e.a.d_2) under the readable names.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> extends com.c.a.e.a.d_2<T> {
    public RequestCallBack() {
    }

    public RequestCallBack(Object userTag) {
        super(userTag);
    }

    @Override
    public void onSuccess(com.c.a.e.d_2<T> responseInfo) {
        onSuccess((ResponseInfo<T>) responseInfo);
    }

    @Override
    public void onFailure(com.c.a.d.c_2 error, String msg) {
        onFailure((HttpException) error, msg);
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
