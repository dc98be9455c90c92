/*
 * Callback pair for reporting an error either as a numeric code or as a message.
 */
package com.sybelio.network.request;

public interface ErrorListener {
	void onErrorCode(int errorCode);

	void onErrorMessage(String message);
}
