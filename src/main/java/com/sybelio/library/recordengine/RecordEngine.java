package com.sybelio.library.recordengine;

public interface RecordEngine {

	/**
	 * 开始录音
	 * @param recordParams 录音时的参数
	 */
	public void start(RecordParams recordParams);

	/**
	 * Takes RecordParams in JSON form.
	 */
	public void startFromJson(String properties);

	/**
	 * 播放录音从id
	 * @param properties 包含录音ID的JSON
	 */
	public void playFromId(String properties);

	public void playAudio(String sourceUri);

	/**
	 * In RecordEngineBase, passing true reports an empty result to the listener even when nothing
	 * is playing.
	 */
	public void stop(boolean isError);

	/**
	 * Ends the running recording (the same as stopRecord).
	 */
	public void stop();

	public void cancelRecord();

	public void stopRecord();

	/**
	 * 释放录音资源
	 */
	public void release();

	public boolean hasValidText();

	/**
	 * 获取录音文件
	 * @param id 录音ID
	 * @return 录音路径
	 */
	public String getRecordPath(String id);

	/**
	 * 获取录音流数据
	 * @param path 录音地址
	 * @return 二进制数据流
	 */
	public byte[] getCachedBytes(String path);

	/**
	 * 当前录音返回录音ID
	 * @return 当前录音ID
	 */
	public String getRecordId();

	/**
	 * RecordEngineBase stores this listener as recordFile for subclasses.
	 */
	public void setAudioConfig(AudioDataListener audioConfig);

	/**
	 * 回调当前操作系统系统弹窗授权结果
	 * @param requestCode 弹窗代码
	 * @param permissions 当前请求说明数组
	 * @param grantResults 是否授权可以拿到的结果
	 */
	public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults);
}
