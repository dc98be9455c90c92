/*
 * Measures wall-clock milliseconds between start() and stop() using Date timestamps;
 * getElapsedTime stops the watch itself if stop() has not been called.
 */
package com.sybelio.utils;

import java.util.Date;

/**
 * 秒表类，用于记时
 */
public class Stopwatch {

	private long startTime = 0;
	private long endTime = 0;

	/**
	 * 开始记时
	 */
	public void start() {
		startTime = (new Date()).getTime();
	}

	/**
	 * 停止记时
	 */
	public void stop() {
		endTime = (new Date()).getTime();
	}

	/**
	 * 获取记时数值，单位ms
	 * 
	 * @return 时间间隔，单位ms
	 */
	public long getElapsedTime() {
		if (endTime == 0) {
			stop();
		}
		return endTime - startTime;
	}

}
