package com.velvalix.booksdk.request;

import android.content.Context;

import com.velvalix.booksdk.callback.ReqCallBack;
import com.velvalix.booksdk.net.NetUtils;

/**
 * Loads every book of the platform.
 */
public class AllBookListLoader {
    public static void load(Context context, String platformKey, ReqCallBack callBack) {
        RequestManager.getInstance(context).get(NetUtils.getApiHost() + "/textbook/bookList_" + platformKey + ".json", callBack);
    }
}
