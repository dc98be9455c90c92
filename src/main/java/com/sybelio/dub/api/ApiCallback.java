/*
 * Receives one request's outcome: onError with a code and message, or onComplete with the
 * response.
 */
package com.sybelio.dub.api;

import com.sybelio.network.request.ApiResponse;

public interface ApiCallback {

    public void onError(int errCode, String errInfo);

    public void onComplete(ApiResponse response);
}
