/*
 * Turns a raw JSON body into the response class that RequestRouter gives for one RequestType. A
 * "success" result is parsed by the route-specific parser. Any other result becomes a message and
 * a result code, which DubApiRequest reports through onError.
 */
package com.sybelio.dub.api;

import android.util.Log;

import com.sybelio.network.request.ApiException;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.network.request.ResponseParser;
import com.sybelio.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DubResponseParser<R extends DubApiResponse> implements ResponseParser {
    enum ResponseKey {
        RES_RESULT_CODE("result"),
        RES_ERROR_ERROR_CODE("error_code"),
        RES_ERROR_MESSAGE("message"),
        RES_VERSION("version"),
        RES_DEVICE("device"),
        RES_DATA("data"),;

        public String value;

        ResponseKey(String value) {
            this.value = value;
        }
    }

    public static final String SUCCESS = "success";

    private RequestType request;

    @Override
    public ApiResponse parse(String rawData) throws ApiException {
        return parseBody(rawData);
    }

    public DubResponseParser(RequestType request) {
        this.request = request;
    }

    public final R parseBody(final String rawData) throws ApiException {
        JSONObject data;
        DubApiResponse reponse;
        Log.i("AAAA", "rawData length=" + (rawData == null ? 0 : rawData.length()) + "////////");

        // An empty or null body yields a fresh response with code -1 and no message, which
        // DubApiRequest passes to onComplete.
        if (!StringUtils.isNotEmpty(rawData)) {
            reponse = RequestRouter.createResponse(request);
        } else {
            try {
                data = new JSONObject(rawData);
            } catch (JSONException e) {
                e.printStackTrace();
                // Text that is not JSON returns null instead of a response.
                return null;
            }

            reponse = RequestRouter.createResponse(request);
            String resultStr = data.optString(ResponseKey.RES_RESULT_CODE.value);
            int errorCode = data.optInt(ResponseKey.RES_ERROR_ERROR_CODE.value);
            if (!StringUtils.isEmpty(resultStr) && resultStr.equals(SUCCESS)) {
                Log.i("AAAA", "this.mReqType=" + request + "////////");
                if (request != null) {
                    // When request is null, the response from createResponse above is kept.
                    reponse = RequestRouter.parseResponse(request, rawData);
                }
                if (reponse == null) {
                    // createResult is the fallback when routing parses nothing; it returns null
                    // here.
                    reponse = createResult(rawData);
                }
                if (reponse != null && StringUtils.isEmpty(reponse.getData())) {
                    reponse.setData(rawData);
                }
            } else {
                String res = data.optString(ResponseKey.RES_RESULT_CODE.value);
                Log.i("DDD", res + "__" + errorCode);
                // Result "900" sets only a fixed re-login prompt; the result code stays -1, and
                // the message alone makes DubApiRequest report an error.
                if (res.equals("900")) {
                    reponse.setMessage("请重新登录!");
                } else {
                    int code;
                    try {
                        // A non-numeric or missing result becomes -1, since optString gives "" for
                        // a missing key; if message is also empty, DubApiRequest then treats the
                        // response as complete.
                        code = Integer.valueOf(res);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        code = -1;
                    }
                    reponse.setResultCode(code);
                    reponse.setErrorCode(0);
                    reponse.setMessage(data.optString(ResponseKey.RES_ERROR_MESSAGE.value));
                }
            }
        }
        return (R) reponse;
    }


    public R createResult(final String rawData) {
        return null;
    }
}
