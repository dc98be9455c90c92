/*
 * Holds a ViewGroup with its density-scaled touch slop and maximum fling velocity, plus a start
 * and an end TouchPoint. release drops the view and returns both points to their pool.
 */
package com.velvalix.analytics.clickguard.touch;

import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class GestureTracker {

	boolean enabled = false;

	float touchSlop;
	int maxFlingVelocity;
	ViewGroup target;

	TouchPoint startPoint;
	TouchPoint endPoint;

	public GestureTracker(ViewGroup target) {
		this.target = target;
		// A null target leaves touchSlop and maxFlingVelocity at 0.
		if (this.target != null) {
			final ViewConfiguration configuration = ViewConfiguration.get(this.target.getContext());
			touchSlop = configuration.getScaledTouchSlop();
			maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
		}
	}

	public void setEnabled(boolean b) {
		enabled = b;
	}

	public ViewGroup getTarget() {
		return target;
	}

	public void release() {
		target = null;
		if (startPoint != null) {
			startPoint.recycle();
			startPoint = null;
		}
		if (endPoint != null) {
			endPoint.recycle();
			endPoint = null;
		}
	}

}
