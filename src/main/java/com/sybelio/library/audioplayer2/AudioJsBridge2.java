/*
 * Declares eight audio commands, from setup and playback through volume, pause, resume and seek.
 * Each command receives all its arguments as one string and returns nothing.
 */
package com.sybelio.library.audioplayer2;

public interface AudioJsBridge2 {
	/**
	 * 初始化音频服务
	 */
	public void audio_init(String param);
	/**
     * 音频播放
	 */
	public void audio_play(String param);
	/**
	 * 音频加载，只下载不播放
	 */
	public void audio_load(String param);
	/**
	 * 播放停止
	 */
	public void audio_stop(String param);
	/**
	 * 设置音量大小
	 */
	public void audio_setVolume(String param);
	/**
	 * 音频暂停
	 */
	public void audio_pause(String param);
	
	public void audio_resume(String param);
	
	public void audio_seek(String param);
}
