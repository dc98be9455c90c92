package com.sybelio.jzt.view.parent;

import com.sybelio.jzt.api.AdListData;
import com.sybelio.jzt.api.AdPositionParameter;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.bean.ParentAdListData;
import com.sybelio.network.request.ApiResponse;

/**
 * Loads the ads of one ad position and hands them to the listener, or the error of a failed load.
 */
public class ParentAdLoader {

    public interface AdLoadListener {
        void onAdsLoaded(ParentAdListData adInfo);

        void onLoadFailed(int code, String message);
    }

    public void loadAds(String adPosition, final AdLoadListener listener) {
        RequestDispatcher.dispatch(new AdPositionParameter(adPosition), new ApiListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                if (listener != null) {
                    listener.onAdsLoaded(response instanceof AdListData ? ((AdListData) response).getData() : null);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (listener != null) {
                    listener.onLoadFailed(errorCode, message);
                }
            }
        });
    }
}
