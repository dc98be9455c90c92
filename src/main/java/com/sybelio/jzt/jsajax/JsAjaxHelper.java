package com.sybelio.jzt.jsajax;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.sybelio.network.CookieHelper;
import com.sybelio.network.HttpUtils2;
import com.sybelio.network.NetErrorMessages;
import com.sybelio.network.request.ApiError;
import com.sybelio.network.request.ApiListener;
import com.sybelio.network.request.ApiResult;
import com.sybelio.network.request.RequestManager;
import com.sybelio.network.request.ResponseCallback;
import com.sybelio.utils.StringUtils;

import org.json.JSONObject;

import okhttp3.FormBody;

/**
 * Sends requests on behalf of web pages (and the host lookup) through the app's HTTP stack and
 * hands back the raw body on the main thread.
 */
public class JsAjaxHelper {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reads the page's request JSON: url, method, data, contentType, callbackId, success, error.
     */
    public static JsAjaxParams parseParams(String json) {
        JsAjaxParams params = new JsAjaxParams();
        try {
            JSONObject object = new JSONObject(json);
            params.url = object.optString("url");
            params.method = object.optString("method", "GET").toUpperCase();
            params.data = object.optString("data");
            params.contentType = object.optString("contentType");
            params.callbackId = object.optString("callbackId");
            params.successHandler = object.optString("success");
            params.errorHandler = object.optString("error");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    public static void sendRequest(String url, String data, ApiListener listener) {
        sendRequest(url, data, listener, HttpUtils2.RequestMethod.HTTP_METHOD_GET, true);
    }

    /**
     * GET appends form data ("a=1&b=2") to the URL. POST sends it as form fields when formEncoded,
     * otherwise as a JSON body.
     */
    public static void sendRequest(String url, String data, final ApiListener listener,
                                   HttpUtils2.RequestMethod method, boolean formEncoded) {
        FormBody postData = null;
        if (method == HttpUtils2.RequestMethod.HTTP_METHOD_GET) {
            if (!StringUtils.isEmpty(data)) {
                url = url + (url.contains("?") ? "&" : "?") + data;
            }
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            if (formEncoded) {
                Uri query = Uri.parse("?" + (data == null ? "" : data));
                for (String name : query.getQueryParameterNames()) {
                    builder.add(name, query.getQueryParameter(name));
                }
            } else {
                builder.add("raw_data", data == null ? "" : data);
            }
            postData = builder.build();
        }
        RequestManager.getInstance().submit(url, method, new ResponseCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                String body = "";
                try {
                    body = new JSONObject(result.getBody()).optString(HttpUtils2.BODY_KEY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final JsRawResponse response = new JsRawResponse(body);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onApiCompleted(response);
                    }
                });
            }

            @Override
            public void onFailure(final ApiError apiError) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onApiError(apiError.getErrorCode());
                    }
                });
            }
        }, postData, CookieHelper.getCookieByUrl(url));
    }

    public static String getErrorMessage(int errorCode) {
        switch (errorCode) {
            case 30000:
                return NetErrorMessages.MSG_NETWORK_UNAVAILABLE;
            case 2004:
                return NetErrorMessages.MSG_SERVER_ERROR;
            default:
                return NetErrorMessages.MSG_NETWORK_ERROR;
        }
    }
}
