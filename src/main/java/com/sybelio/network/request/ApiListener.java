/*
 * Older result callback that BaseRequest calls on the main thread in preference to
 * ResponseCallback.
 */
package com.sybelio.network.request;

@Deprecated
public interface ApiListener {
	void onApiError(int errorCode);

	void onApiCompleted(ApiResponse response);
}
