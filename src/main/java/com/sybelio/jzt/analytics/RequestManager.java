package com.sybelio.jzt.analytics;

import android.os.Handler;
import android.os.Looper;

import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one list for a screen off the main thread and answers on the main thread through the
 * screen's ChangeListener: onRemoved with the response when it is valid, onAdded with the
 * response (or null) when it is not. Mode 1 asks the server; mode 2 answers from the last valid
 * response for the same parameters, and fails when there is none yet.
 */
public class RequestManager<P extends ParamBuilder, R> {

    public static final int MODE_NETWORK = 1;
    public static final int MODE_CACHE = 2;

    private static final Map<String, ApiResponse> cache = new HashMap<String, ApiResponse>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void request(final P params, final ChangeListener listener, final int mode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String key = cacheKey(params);
                ApiResponse response;
                if (mode == MODE_CACHE) {
                    synchronized (cache) {
                        response = cache.get(key);
                    }
                } else {
                    response = RequestDispatcher.dispatchSync(params);
                    if (response != null && response.isDataValidate()) {
                        synchronized (cache) {
                            cache.put(key, response);
                        }
                    }
                }
                final ApiResponse result = response;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (result != null && result.isDataValidate()) {
                            listener.onRemoved(result);
                        } else {
                            listener.onAdded(result);
                        }
                    }
                });
            }
        }).start();
    }

    private static String cacheKey(ParamBuilder params) {
        StringBuilder key = new StringBuilder(params.getClass().getName());
        ParamMap map = params.buildParameter();
        if (map != null) {
            for (Map.Entry<String, ParamMap.ParamValue> entry : map.entrySet()) {
                key.append('&').append(entry.getKey()).append('=')
                        .append(entry.getValue() == null ? "" : entry.getValue().value);
            }
        }
        return key.toString();
    }
}
