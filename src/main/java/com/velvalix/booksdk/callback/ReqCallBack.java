package com.velvalix.booksdk.callback;

/**
 * Result of a book-service request.
 */
public interface ReqCallBack {
    void onReqSuccess(Object result);

    void onReqFailed(int errcode, String errmsg);
}
