package com.sybelio.jzt.audio;

/**
 * 音频播放器状态回调
 * */
public interface AudioPlaybackCallback {

	/**
	 * 状态改变回调
	 * 
	 * @param audioKey
	 *            音频key
	 * @param status
	 *            播放器当前状态
	 * */
	public void onStatusChanged2(String audioKey, PlayStatus status);

	/**
	 * 进度回调
	 * 
	 * @param audioKey
	 *            音频key
	 * @param progress
	 *            当前进度
	 * @param duration
	 *            时间总长度
	 * */
	public void onProgress3(String audioKey, int progress, int duration);
	
	/**
	 * 缓冲进度回调
	 * 
	 * @param audioKey
	 *            音频key
	 * @param percentage
	 *            百分比缓冲进度
	 * */
	public void onBufferProgress2(String audioKey, int percentage);
}
