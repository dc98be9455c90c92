/*
 * What a tracked item exposes: its Activity, its View, a reset hook and map conversion.
 */
package com.velvalix.analytics.clickguard.api;

import android.app.Activity;
import android.view.View;

import java.util.Map;

public interface Target {

	public Activity getActivity();;

	public View getView();

	public void reset();

	public Map<String, Object> convert(final Map<String, Object> map);

}
