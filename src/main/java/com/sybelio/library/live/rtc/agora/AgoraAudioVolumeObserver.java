/*
 * Turns recorded audio frames into a decibel loudness value, posted as an app event at most about
 * once per reportIntervalMs.
 */
package com.sybelio.library.live.rtc.agora;

import com.sybelio.event.EventCenter;

import io.agora.rtc.IAudioFrameObserver;

public class AgoraAudioVolumeObserver implements IAudioFrameObserver {
	private long lastReportTime = System.currentTimeMillis();
	private int reportIntervalMs = 1000;

	@Override
	public boolean onRecordFrame(byte[] bytes, int audioFrameType, int samples, int bytesPerSample, int channels) {
		long now = System.currentTimeMillis();
		if (now - lastReportTime > this.reportIntervalMs) {
			lastReportTime = now;
			long sum = 0;
			for (int i = 0; i < bytes.length; ++i) {
				sum += (bytes[i] * bytes[i]);
			}
			int amplitude = bytes.length;
			// This is the mean of the squared signed bytes on a log scale: bytes {10,-10} give sum
			// 200, mean 100, loudness 20.0.
			double loudness = (10 * Math.log10(sum / (double) amplitude));
			EventCenter.post(new EventCenter.Event(60113, loudness + ""));
		}
		return true;
	}

	@Override
	public boolean onPlaybackFrame(byte[] bytes, int audioFrameType, int samples, int bytesPerSample, int channels) {
		return false;
	}
}
