/*
 * Holds an audio playback error as a plain bean with an integer code and a message, both settable
 * and unset by default.
 */
package com.sybelio.jzt.audio;

/**
 * 音频播放错误类
 * */
public class AudioErrorInfo {
	/**
	 * 错误代码
	 * */
	private int code;
	/**
	 * 错误信息
	 * */
	private String message;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
