/*
 * Throttling contract: whether limiting applies, and how a current speed maps to the limited
 * speed.
 */
package com.sybelio.download;

/**
 * 限速接口
 */
public interface ILimitDownloadSpeedInterface {

	public float limitSpeed(float currentSpeed);
	
	/**
	 * 是否限速
	 */
	public boolean isLimitSpeed();
	
}
