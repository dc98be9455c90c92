package com.sybelio.jzt.analytics;

import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.SelfStudyShareApiParameter;
import com.sybelio.jzt.api.ShareInfoResponseData;
import com.sybelio.jzt.bean.ShareInfo;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.network.request.ParamBuilder;

/**
 * Loads the share title, text and link of a self-study page and hands them to the listener.
 */
public class ShareInfoLoader {

    public interface ShareInfoListener {
        void onShareInfoLoaded(ShareInfo shareInfo);

        void onShareInfoError(int errorCode, String errorInfo);
    }

    public static void loadShareInfo(String bookId, String unitId, ShareInfoListener listener) {
        loadShareInfo(new SelfStudyShareApiParameter(bookId, unitId), listener);
    }

    public static void loadShareInfo(ParamBuilder params, final ShareInfoListener listener) {
        RequestDispatcher.dispatch(params, new ApiListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                if (listener == null) {
                    return;
                }
                if (apiResponse instanceof ShareInfoResponseData) {
                    listener.onShareInfoLoaded(((ShareInfoResponseData) apiResponse).getShareInfo());
                } else {
                    listener.onShareInfoError(apiResponse == null ? 2002 : apiResponse.getErrorCode(), "");
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (listener != null) {
                    listener.onShareInfoError(errorCode, message);
                }
            }
        });
    }
}
