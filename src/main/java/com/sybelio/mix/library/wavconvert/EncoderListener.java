/*
 * The same four events as ConvertCallback; PCMEncoder's listener type extends this interface.
 */
package com.sybelio.mix.library.wavconvert;

public interface EncoderListener {
	public void onStart();

	public void onProgress(int i);

	public void onError(int errorCode, String errorMsg);

	public void onFinish(String filePath);
}
