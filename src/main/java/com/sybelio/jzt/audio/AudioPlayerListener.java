/*
 * Callbacks that report an audio's status changes, playback progress, buffered (secondary)
 * progress and buffer percentage, each identified by its key.
 */
package com.sybelio.jzt.audio;

public interface AudioPlayerListener {
	public void onStatusChanged(String key, PlayStatus status);
	public void onProgress2(String key, int progress, int duration);
	public void onSecondaryProgress(String key, int progress, int duration);
	public void onBufferProgress(String key, int percentage);
}
