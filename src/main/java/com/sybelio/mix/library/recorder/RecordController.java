/*
 * Recording and playback operations that AudioPlayer implements; its reset does nothing.
 */
package com.sybelio.mix.library.recorder;

public interface RecordController {
	public void startRecord(String path);

	public void stopRecord();

	public void playFile(String path);

	public void stopPlay(boolean needInvoke);

	public void reset();
}
