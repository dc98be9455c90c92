/*
 * Fetches one book's detail through RequestDispatcher using a student id and a book id, stores the
 * returned ParentBookDetailFunInfo in a field, and reports the outcome to the listener.
 * getDetailInfo returns that field, which is null until a successful load.
 */
package com.sybelio.jzt.pointread.home;

import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.BookDetailFunData;
import com.sybelio.jzt.api.BookDetailParameter;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.pointread.bean.ParentBookDetailFunInfo;
import com.sybelio.network.request.ApiResponse;

public class PointReadBookDetailModelImpl implements PointReadBookDetailModel {

    private ParentBookDetailFunInfo detailInfo;

    @Override
    public void loadDetail(String studentId, String bookId, final ResultListener listener) {
        RequestDispatcher.dispatch(new BookDetailParameter(studentId, bookId), new ApiListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                // The cast expects the dispatcher to return a BookDetailFunData for this
                // parameter; any other type throws ClassCastException.
                BookDetailFunData bookDetailResponse = (BookDetailFunData) response;
                if (bookDetailResponse != null) {
                    // Stored before the listener is notified, so the listener can read it through
                    // getDetailInfo.
                    detailInfo = bookDetailResponse.getFunData();
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    if (listener != null) {
                        // A null response is reported as error code 0 with no message text.
                        listener.onError(0, "");
                    }
                }
            }

            @Override
            public void onError3(int errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onError(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public ParentBookDetailFunInfo getDetailInfo() {
        return detailInfo;
    }

}
