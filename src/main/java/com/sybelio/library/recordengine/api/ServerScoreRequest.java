package com.sybelio.library.recordengine.api;

import android.net.Uri;

import com.sybelio.network.request.ApiException;
import com.sybelio.network.request.BaseRequest;
import com.sybelio.network.request.ResponseCallback;
import com.sybelio.network.request.ResponseParser;

/**
 * Asks the server which recording engine to use.
 */
public class ServerScoreRequest<T> extends BaseRequest<ServerScoreParams, ServerScoreResponse> {

    /** Address of the engine configuration (a setting). */
    public static String configUrl = System.getProperty("sybelio.record.configUrl", "");

    private static final ResponseParser<ServerScoreResponse> PARSER = new ResponseParser<ServerScoreResponse>() {
        @Override
        public ServerScoreResponse parse(String rawResponse) throws ApiException {
            return ServerScoreResponse.parse(rawResponse);
        }
    };

    public ServerScoreRequest(ResponseCallback callback) {
        super(PARSER);
        setParams(PARSER, callback);
    }

    @Override
    protected String getCookies() {
        return "";
    }

    @Override
    protected Uri getBaseReqUri() {
        return Uri.parse(configUrl);
    }
}
