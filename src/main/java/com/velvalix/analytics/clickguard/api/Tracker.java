/*
 * Lifecycle of a tracker bound to an ActivityGuard and an Activity: start, cancel and an enabled
 * switch.
 */
package com.velvalix.analytics.clickguard.api;

import android.app.Activity;

import com.velvalix.clickguard.ActivityGuard;

public interface Tracker {

	void start(final ActivityGuard trakcer, Activity activity);	

	void cancel();

	void setEnabled(boolean b);

	boolean isEnabled();

}
