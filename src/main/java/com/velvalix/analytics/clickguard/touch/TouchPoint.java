/*
 * Gesture sample that is recycled through a pool of up to eight.
 */
package com.velvalix.analytics.clickguard.touch;

import android.support.v4.util.Pools;
import android.view.View;

public class TouchPoint {

	private static Pools.Pool<TouchPoint> sPool = new Pools.SimplePool<TouchPoint>(8);

	View view;
	boolean moved;
	boolean consumed;
	int state;
	int pointerCount;
	long timestamp;
	long eventTime;
	float scaleX;
	float deltaX;
	float scaleY;
	float deltaY;
	float rotation;
	float pressure;

	/**
	 * Zeroes every field before returning to the pool, so a reused point carries nothing over from
	 * its last gesture.
	 */
	public void recycle() {
		view = null;
		moved = false;
		consumed = false;
		state = 0;
		pointerCount = 0;
		timestamp = 0;
		eventTime = 0;
		scaleX = 0;
		deltaX = 0;
		scaleY = 0;
		deltaY = 0;
		rotation = 0;
		pressure = 0;
		sPool.release(this);
	}

}
