/*
 * Callbacks reporting recording, playback and enabled-state changes, each as one boolean.
 */
package com.galveren.ienglish.speech.callback;

public interface SpeechStateListener {

	public void onRecordingChanged(boolean ifSpeeching);
	
	public void onPlayingChanged(boolean ifPlaying);
	
	public void onEnabledChanged(boolean ifEnabled); 
}
