/*
 * Starts a scheme fetch with a fresh request and newly built signed parameters. The caller hears
 * only of success; failures reach onFailure and end there.
 */
package com.sybelio.schema;

import com.sybelio.network.request.ApiError;
import com.sybelio.network.request.ApiResult;
import com.sybelio.network.request.ResponseCallback;

public class SchemaFetcher {

    public static void fetchSchema(final SchemaCallback callback) {
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                if (callback != null) {
                    // A null callback is allowed and just skips the notification.
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(ApiError error) {
            }
        };
        SchemaRequest<RequestParamBuilder, FetchSchemaResponse> schemeRequest = new SchemaRequest<RequestParamBuilder, FetchSchemaResponse>(
                responseCallback);
        schemeRequest.request(new RequestParamBuilder());
    }

    public interface SchemaCallback {
        void onSuccess();
    }
}
