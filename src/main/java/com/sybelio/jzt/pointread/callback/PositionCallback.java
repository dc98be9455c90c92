package com.sybelio.jzt.pointread.callback;

/**
 * 进度回调
 * 
 */
public interface PositionCallback {

	/**
	 * 当前位置
	 * 
	 * @param currentPosition
	 *            当前位置
	 * @param duration
	 *            总时长
	 */
	void onPositionChanged(int currentPosition, int duration);

}
