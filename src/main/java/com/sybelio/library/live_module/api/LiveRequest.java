package com.sybelio.library.live_module.api;

import android.net.Uri;

import com.sybelio.library.live_module.constants.LiveSession;
import com.sybelio.network.request.ApiException;
import com.sybelio.network.request.BaseRequest;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ResponseCallback;
import com.sybelio.network.request.ResponseParser;

/**
 * Request to the live classroom's HTTP service (same host as the upload address) at the given path.
 */
public class LiveRequest<T> extends BaseRequest<ParamBuilder, LiveResponse> {

    private static final ResponseParser<LiveResponse> PARSER = new ResponseParser<LiveResponse>() {
        @Override
        public LiveResponse parse(String rawResponse) throws ApiException {
            return LiveResponse.parse(rawResponse);
        }
    };

    private final String path;

    public LiveRequest(String path, ResponseCallback callback) {
        super(PARSER);
        setParams(PARSER, callback);
        this.path = path;
    }

    @Override
    protected String getCookies() {
        return "";
    }

    @Override
    protected Uri getBaseReqUri() {
        Uri upload = Uri.parse(LiveSession.uploadFullUrl == null ? "" : LiveSession.uploadFullUrl);
        return upload.buildUpon().encodedPath(path).clearQuery().build();
    }
}
