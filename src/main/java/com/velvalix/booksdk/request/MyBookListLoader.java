package com.velvalix.booksdk.request;

import android.content.Context;

import com.velvalix.booksdk.callback.ReqCallBack;
import com.velvalix.booksdk.net.NetUtils;

/**
 * Loads the signed-in user's book list.
 */
public class MyBookListLoader {
    public static void load(Context context, ReqCallBack callBack) {
        RequestManager.getInstance(context).get(NetUtils.getBookListRequestUrl(context), callBack);
    }
}
