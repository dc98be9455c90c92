/*
 * Receives AudioPlayer's events: recording start and stop, end of playback with an error string,
 * and numeric error states.
 */
package com.sybelio.mix.library.recorder;

public interface RecordCallback {
	public void onStart(String filePath);

	public void onStopped(String filePath, String noteId, String questionId, String audioUrl, RecordState retState);

	public void onPlayStop(String message);

	public void onStateChanged(String filePath, RecordState state, int errorCode);

	public void onError(int message);

}
