/*
 * Conversion events: start, integer progress, an error code with its message, and the finished
 * path.
 */
package com.sybelio.mix.library.wavconvert;

public interface ConvertCallback {

	public void onStart();

	public void onProgress(int i);

	public void onError(int errorCode, String errorMsg);

	public void onFinish(String filePath);
}
